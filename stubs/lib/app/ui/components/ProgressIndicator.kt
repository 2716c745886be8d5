/*
 * Part of the plain Compose stand-in (see README): app.ui.components.ProgressIndicatorKt, an
 * invented name under which decompiled Java calls material3's CircularProgressIndicator with the
 * composer passed by hand.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.openNode

fun CircularProgressIndicator(
    modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int,
    composer: Composer, changed: Int, default: Int,
) {
    openNode(composer, "Progress", modifier ?: Modifier) {}
    composer.endNode()
}
