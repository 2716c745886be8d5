/*
 * Holds six shared W.a_2 constants. Each is built once when the class is initialized from the
 * matching tertiary content field of FormLambda, a distinct int constant and false. The fields are
 * final and assigned exactly once in the static block, so each name always refers to one instance.
 */
package app.cad.ui;

public abstract class TertiarySettingKeys {

    public static final W.a_2 keyAlpha;

    public static final W.a_2 keyBravo;

    public static final W.a_2 keyCharlie;

    public static final W.a_2 keyDelta;

    public static final W.a_2 keyEcho;

    public static final W.a_2 keyFoxtrot;

    static {
        // All six contents come from FormLambda. Reading the first one initializes that class if
        // it has not been initialized yet.
        FormLambda tertiaryAlphaContent = FormLambda.tertiaryAlphaContent;
        keyAlpha = new W.a_2(2029745416, tertiaryAlphaContent, false);
        FormLambda tertiaryBravoContent = FormLambda.tertiaryBravoContent;
        keyBravo = new W.a_2(48560113, tertiaryBravoContent, false);
        FormLambda tertiaryCharlieContent = FormLambda.tertiaryCharlieContent;
        keyCharlie = new W.a_2(447097619, tertiaryCharlieContent, false);
        FormLambda tertiaryDeltaContent = FormLambda.tertiaryDeltaContent;
        keyDelta = new W.a_2(953646268, tertiaryDeltaContent, false);
        FormLambda tertiaryEchoContent = FormLambda.tertiaryEchoContent;
        keyEcho = new W.a_2(1713780507, tertiaryEchoContent, false);
        FormLambda tertiaryFoxtrotContent = FormLambda.tertiaryFoxtrotContent;
        keyFoxtrot = new W.a_2(-1821052550, tertiaryFoxtrotContent, false);
    }
}
