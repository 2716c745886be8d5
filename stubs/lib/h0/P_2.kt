/* Part of the plain Compose stand-in (see README): h0.P_2.a, the minified RectangleShape. */
package h0

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object P_2 {
    @JvmField
    val a: Shape = RectangleShape
}
