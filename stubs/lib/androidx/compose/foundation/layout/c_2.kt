/*
 * Part of the plain Compose stand-in (see README): androidx.compose.foundation.layout.c_2, the
 * minified SizeKt holder; c = fillMaxWidth(modifier, fraction).
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object c_2 {
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
}
