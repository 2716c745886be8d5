/*
 * Holds four shared W.a_2 constants: the Qstal price list's refresh icon and its contact form's
 * labels (name, phone, e-mail). Each is built once in the static block from FormLambda's content,
 * a distinct int constant and false, and every final field is assigned exactly once there.
 */
package app.cad.ui;

public abstract class FourthSettingKeys {

    public static final W.a_2 keyAlpha;

    public static final W.a_2 keyBravo;

    public static final W.a_2 keyCharlie;

    public static final W.a_2 keyDelta;

    static {
        FormLambda fourthAlphaContent = FormLambda.Companion.getRefreshPriceListIcon();
        keyAlpha = new W.a_2(941446137, fourthAlphaContent, false);
        FormLambda fourthBravoContent = FormLambda.Companion.getFullNameLabelAlt();
        keyBravo = new W.a_2(-620610951, fourthBravoContent, false);
        FormLambda fourthCharlieContent = FormLambda.Companion.getPhoneLabelAlt();
        keyCharlie = new W.a_2(-2007383440, fourthCharlieContent, false);
        FormLambda fourthDeltaContent = FormLambda.Companion.getEmailLabel();
        keyDelta = new W.a_2(-2120993935, fourthDeltaContent, false);
    }
}
