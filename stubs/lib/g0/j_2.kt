/* Part of the plain Compose stand-in (see README): g0.j_2.c, the minified Modifier.border(width, brush, shape). */
package g0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object j_2 {
    @JvmStatic
    fun c(modifier: Modifier, width: Float, brush: Brush, shape: Shape): Modifier =
        modifier.border(BorderStroke(width.dp, (brush as SolidColor).value), shape)
}
