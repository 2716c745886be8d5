/* Part of the plain Compose stand-in (see README): androidx.compose.foundation.a_2.b, the minified Modifier.background(color, shape). */
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
}
