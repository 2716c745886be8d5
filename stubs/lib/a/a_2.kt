/*
 * Part of the plain Compose stand-in (see README): a.a_2, a merged minified holder: E = FontWeight.Bold,
 * z = Modifier.clip(shape).
 */
package a

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight

object a_2 {
    @JvmStatic
    fun E(): FontWeight = FontWeight.Bold

    @JvmStatic
    fun z(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
