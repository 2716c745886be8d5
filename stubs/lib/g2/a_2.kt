/* Part of the plain Compose stand-in (see README): g2.a_2.a, the minified BorderStroke(width, color): a = width, b = brush. */
package g2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

object a_2 {
    class Stroke(@JvmField val a: Float, @JvmField val b: Brush)

    @JvmStatic
    fun a(width: Int, color: Color): Stroke = Stroke(width.toFloat(), SolidColor(color))
}
