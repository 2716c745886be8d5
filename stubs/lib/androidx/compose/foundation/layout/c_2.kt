/*
 * Part of the plain Compose stand-in (see README): androidx.compose.foundation.layout.c_2, the
 * minified SizeKt holder; c = fillMaxWidth(modifier, fraction), d = fillMaxWidth, b = fillMaxSize
 * (also the field b, fillMaxSize of the empty modifier), e = height.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmField
    val b: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun b(modifier: Modifier): Modifier = modifier.fillMaxSize()

    @JvmStatic
    fun d(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    @JvmStatic
    fun e(modifier: Modifier, height: Float): Modifier = modifier.height(androidx.compose.ui.unit.Dp(height))

    /** size(dp). */
    @JvmStatic
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
