/*
 * Holds six shared W.a_2 constants: the configurator's cart edit and delete icons and its contact
 * form's labels (name, phone, optional e-mail, order notes), in the order the screen shows them.
 * Each is built once when the class is initialized from FormLambda's content, a distinct int
 * constant and false. The fields are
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
        FormLambda tertiaryAlphaContent = FormLambda.Companion.getEditIcon();
        keyAlpha = new W.a_2(2029745416, tertiaryAlphaContent, false);
        FormLambda tertiaryBravoContent = FormLambda.Companion.getDeleteIcon();
        keyBravo = new W.a_2(48560113, tertiaryBravoContent, false);
        FormLambda tertiaryCharlieContent = FormLambda.Companion.getFullNameLabel();
        keyCharlie = new W.a_2(447097619, tertiaryCharlieContent, false);
        FormLambda tertiaryDeltaContent = FormLambda.Companion.getPhoneLabel();
        keyDelta = new W.a_2(953646268, tertiaryDeltaContent, false);
        FormLambda tertiaryEchoContent = FormLambda.Companion.getOptionalEmailLabel();
        keyEcho = new W.a_2(1713780507, tertiaryEchoContent, false);
        FormLambda tertiaryFoxtrotContent = FormLambda.Companion.getOrderNotesLabel();
        keyFoxtrot = new W.a_2(-1821052550, tertiaryFoxtrotContent, false);
    }
}
