/*
 * Part of the plain Compose stand-in (see README): L.F0_2, the minified material3 holder the
 * decompiled Kotlin calls with the composer passed by hand: f = IconButton, e = Divider.
 */
package L

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.openNode

object F0_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun f(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Any, composer: Composer, changed: Int, default: Int) {
        openNode(composer, "Button", modifier ?: Modifier) { this.onClick = onClick; this.enabled = if (default and 4 != 0) true else enabled }
        (content as (Composer, Int) -> Unit)(composer, 0)
        composer.endNode()
    }

    @JvmStatic
    fun e(modifier: Modifier?, thickness: Float, color: Color, composer: Composer, changed: Int, default: Int) {
        openNode(composer, "Divider", modifier ?: Modifier) {}
        composer.endNode()
    }
}
