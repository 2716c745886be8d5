/*
 * Holds four shared W.a_2 constants. Each is built once in the static block from the matching
 * fourth content field of FormLambda, a distinct int constant and false, and every final field is
 * assigned exactly once there.
 */
package app.cad.ui;

public abstract class FourthSettingKeys {

    public static final W.a_2 keyAlpha;

    public static final W.a_2 keyBravo;

    public static final W.a_2 keyCharlie;

    public static final W.a_2 keyDelta;

    static {
        FormLambda fourthAlphaContent = FormLambda.fourthAlphaContent;
        keyAlpha = new W.a_2(941446137, fourthAlphaContent, false);
        FormLambda fourthBravoContent = FormLambda.fourthBravoContent;
        keyBravo = new W.a_2(-620610951, fourthBravoContent, false);
        FormLambda fourthCharlieContent = FormLambda.fourthCharlieContent;
        keyCharlie = new W.a_2(-2007383440, fourthCharlieContent, false);
        FormLambda fourthDeltaContent = FormLambda.fourthDeltaContent;
        keyDelta = new W.a_2(-2120993935, fourthDeltaContent, false);
    }
}
