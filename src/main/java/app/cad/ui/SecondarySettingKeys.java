/*
 * Holds four shared W.a_2 constants. Each is built once in the static block from a content object,
 * a distinct int constant and false: keyAlpha uses ActionButtonContent.secondaryAlphaContent and
 * the other three use the matching secondary contents of FormLambda. Every field is final and
 * assigned exactly once there.
 */
package app.cad.ui;

public abstract class SecondarySettingKeys {
    public static final W.a_2 keyAlpha;
    public static final W.a_2 keyBravo;
    public static final W.a_2 keyCharlie;
    public static final W.a_2 keyDelta;

    static {
        ActionButtonContent secondaryAlphaContent = ActionButtonContent.secondaryAlphaContent;
        keyAlpha = new W.a_2(614085612, secondaryAlphaContent, false);
        FormLambda secondaryBravoContent = FormLambda.secondaryBravoContent;
        keyBravo = new W.a_2(-110425613, secondaryBravoContent, false);
        FormLambda secondaryCharlieContent = FormLambda.secondaryCharlieContent;
        keyCharlie = new W.a_2(1145017237, secondaryCharlieContent, false);
        FormLambda secondaryDeltaContent = FormLambda.secondaryDeltaContent;
        keyDelta = new W.a_2(1680107031, secondaryDeltaContent, false);
    }
}
