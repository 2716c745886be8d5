/* Part of the plain Compose stand-in (see README): app.ui.components.AppIcon.Icon, another name the decompiled Java gives material3's Icon (the same call as L.h0_2.a). */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

object AppIcon {
    @JvmStatic
    fun Icon(icon: ImageVector, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, default: Int) =
        L.h0_2.a(icon, contentDescription, modifier, tint, composer, changed, default)
}
