/*
 * Stand-in for the minified holder o2.a_2: sp units as raw TextUnit longs (a0, Z)
 * and rememberLauncherForActivityResult (m0, with the composer passed by hand).
 */
package o2;

public final class a_2 {
    private a_2() {
    }

    /** The cached person icon of the sign-in card (built on first use). */
    public static n0.e_2 p;

    /** The cached back arrow of ScreenContentLambda (built on first use). */
    public static n0.e_2 j;

    /** The delete icon (Filled.Delete). */
    public static androidx.compose.ui.graphics.vector.ImageVector V() {
        return androidx.compose.material.icons.IconsKt.standInIcon("Filled.Delete");
    }

    /** The sign-in icon (AutoMirrored.Filled.Login). */
    public static androidx.compose.ui.graphics.vector.ImageVector X() {
        return androidx.compose.material.icons.IconsKt.standInIcon("AutoMirrored.Filled.Login");
    }

    /** n.sp for an Int, as the raw long of a TextUnit. */
    public static long a0(int value) {
        return (1L << 32) | (Float.floatToRawIntBits((float) value) & 0xFFFFFFFFL);
    }

    /** n.sp for a Double, as the raw long of a TextUnit. */
    public static long Z(double value) {
        return (1L << 32) | (Float.floatToRawIntBits((float) value) & 0xFFFFFFFFL);
    }

    public static long sp(int value) {
        return a0(value);
    }

    public static long spDouble(double value) {
        return Z(value);
    }

    /** rememberLauncherForActivityResult(contract, onResult): one launcher per call site, its callback kept current. */
    @SuppressWarnings("unchecked")
    public static c.e_2 m0(f.a_2 contract, kotlin.jvm.functions.Function1 onResult, androidx.compose.runtime.Composer composer) {
        Object slot = composer.rememberedValue();
        if (slot == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            androidx.activity.ComponentActivity activity = (androidx.activity.ComponentActivity) composer.consume(androidx.compose.ui.platform.ComposeViewKt.getLocalContext());
            slot = new c.e_2(activity, contract);
            composer.updateRememberedValue(slot);
        }
        c.e_2 launcher = (c.e_2) slot;
        launcher.setOnResult(onResult);
        return launcher;
    }

    /** MutableIntState.setIntValue. */
    public static void o(androidx.compose.runtime.MutableIntState state, int value) {
        state.setIntValue(value);
    }
}
