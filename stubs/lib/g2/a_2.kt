/* Part of the plain Compose stand-in (see README): g2.a_2.a, the minified BorderStroke(width, color). */
package g2

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

object a_2 {
    @JvmStatic
    fun a(width: Float, color: Long): BorderStroke = BorderStroke(Dp(width), Color(color))
}
