/* Stand-in for the minified Kotlin stdlib holder X2.a_2: hands on to kotlin.collections. */
package X2;

import java.util.List;

public final class a_2 {
    private a_2() {
    }

    /** The new-account icon (Filled.PersonAdd). */
    public static androidx.compose.ui.graphics.vector.ImageVector M() {
        return androidx.compose.material.icons.IconsKt.standInIcon("Filled.PersonAdd");
    }

    /** The refresh icon (Filled.Refresh). */
    public static androidx.compose.ui.graphics.vector.ImageVector O() {
        return androidx.compose.material.icons.IconsKt.standInIcon("Filled.Refresh");
    }

    /** The key icon (Filled.Key). */
    public static androidx.compose.ui.graphics.vector.ImageVector L() {
        return androidx.compose.material.icons.IconsKt.standInIcon("Filled.Key");
    }

    /** listOf(element). */
    public static <T> List<T> T(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** Double.roundToInt(). */
    public static int X(double value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
