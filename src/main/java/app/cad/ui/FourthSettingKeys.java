/*
 * Holds four shared W.a_2 constants: the Qstal contact form's labels (name, phone, e-mail) and the
 * price list's refresh label. Each is built once in the static block from its label text, a
 * distinct int constant and false, and every final field is assigned exactly once there.
 */
package app.cad.ui;

public abstract class FourthSettingKeys {

    public static final W.a_2 keyAlpha;

    public static final W.a_2 keyBravo;

    public static final W.a_2 keyCharlie;

    public static final W.a_2 keyDelta;

    static {
        keyAlpha = new W.a_2(941446137, label("Od\u015bwie\u017c cennik Qstal"), false);
        keyBravo = new W.a_2(-620610951, label("Imi\u0119 i nazwisko *"), false);
        keyCharlie = new W.a_2(-2007383440, label("Telefon *"), false);
        keyDelta = new W.a_2(-2120993935, label("E-mail"), false);
    }

    /** A field label, drawn as FormLambda draws its labels (FormLambda stays out of the build). */
    private static kotlin.jvm.functions.Function2<Object, Object, Object> label(String text) {
        return (composer, changed) -> {
            L.w1_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (androidx.compose.runtime.Composer) composer, 6, 0, 131070);
            return kotlin.Unit.INSTANCE;
        };
    }
}
