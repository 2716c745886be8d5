/*
 * Part of the plain Compose stand-in (see README): L.h0_2.a, the minified material3 Icon called
 * with the composer by hand: an icon node showing its content description (or the icon's name).
 * Java passes the tint as a raw long, Kotlin as a Color.
 */
package L

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.openNode

object h0_2 {
    @JvmStatic
    fun a(icon: ImageVector, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        node(composer, "Icon", modifier, { text = contentDescription ?: icon.name })
    }

    @JvmStatic
    fun a(image: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, default: Int) {
        openNode(composer, "Icon", modifier ?: Modifier) { text = contentDescription }
        composer.endNode()
    }
}
