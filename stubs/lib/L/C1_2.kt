/*
 * Part of the plain Compose stand-in (see README): L.C1_2.a, the minified LocalTypography, and
 * L.B1_2, the typography it holds; decompiled code reads its label style h with composer.l(...), FormLambda its titleMedium.
 */
package L

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

class B1_2 {
    @JvmField
    val h: TextStyle = TextStyle.Default

    val titleMedium: TextStyle = TextStyle.Default
}

object C1_2 {
    @JvmField
    val a = staticCompositionLocalOf { B1_2() }
}
