/* Part of the plain Compose stand-in (see README): g2.a_2.a, the minified BorderStroke(width, color). */
package g2

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor

object a_2 {
    @JvmStatic
    fun a(width: Float, color: Long): BorderStroke = BorderStroke(Dp(width), Color(color))

    class Stroke(@JvmField val a: Float, @JvmField val b: Brush)

    @JvmStatic
    fun a(width: Int, color: Color): Stroke = Stroke(width.toFloat(), SolidColor(color))
}
