/*
 * Part of the plain Compose stand-in (see README): androidx.compose.foundation.a_2, the minified
 * background modifiers (c = background(color), b = background(color, shape)); colours are raw longs.
 */
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun c(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color))

    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Any?): Modifier = modifier.background(Color(color))

    @JvmStatic
    fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
}
