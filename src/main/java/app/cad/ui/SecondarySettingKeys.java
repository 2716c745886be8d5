/*
 * Holds four shared W.a_2 constants. Each is built once in the static block from a content object,
 * a distinct int constant and false: keyAlpha uses ActionButtonContent.CloseAction (the CAD
 * toolbar's close button) and the other three FormLambda's accountHeader, workshopSlugLabel and
 * searchIcon. Every field is final and assigned exactly once there.
 */
package app.cad.ui;

public abstract class SecondarySettingKeys {
    public static final W.a_2 keyAlpha;
    public static final W.a_2 keyBravo;
    public static final W.a_2 keyCharlie;
    public static final W.a_2 keyDelta;

    static {
        ActionButtonContent secondaryAlphaContent = ActionButtonContent.CloseAction;
        keyAlpha = new W.a_2(614085612, secondaryAlphaContent, false);
        FormLambda secondaryBravoContent = FormLambda.Companion.getAccountHeader();
        keyBravo = new W.a_2(-110425613, secondaryBravoContent, false);
        FormLambda secondaryCharlieContent = FormLambda.Companion.getWorkshopSlugLabel();
        keyCharlie = new W.a_2(1145017237, secondaryCharlieContent, false);
        FormLambda secondaryDeltaContent = FormLambda.Companion.getSearchIcon();
        keyDelta = new W.a_2(1680107031, secondaryDeltaContent, false);
    }
}
