/*
 * Part of the plain Compose stand-in (see README): androidx.compose.foundation.layout.b_2, the
 * minified PaddingKt holder: i = padding(horizontal, vertical), h = padding(all), b = PaddingValues.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object b_2 {
    @JvmStatic
    fun i(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(Dp(horizontal), Dp(vertical))

    @JvmStatic
    fun h(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    @JvmStatic
    fun b(horizontal: Float, vertical: Float): PaddingValues = PaddingValues(Dp(horizontal), Dp(vertical), Dp(horizontal), Dp(vertical))

    @JvmStatic
    fun h(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)
}
