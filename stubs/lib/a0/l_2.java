/* Part of the plain Compose stand-in (see README): a0.l_2, the minified Modifier.Companion holder (a). */
package a0;

import androidx.compose.ui.Modifier;

public final class l_2 {
    public static final Modifier a = Modifier.Companion;
    public static final Modifier instance = a;

    private l_2() {
    }
}
