/*
 * Part of the plain Compose stand-in (see README): L.h0_2.a, the minified material3 Icon called
 * with the composer by hand: an icon node showing its content description (or the icon's name).
 */
package L

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

object h0_2 {
    @JvmStatic
    fun a(icon: ImageVector, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        node(composer, "Icon", modifier, { text = contentDescription ?: icon.name })
    }
}
