/*
 * Part of the plain Compose stand-in (see README): androidx.compose.foundation.layout.c_2, the
 * minified SizeKt holder; c = fillMaxWidth(modifier, fraction).
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** size(dp). */
    @JvmStatic
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
