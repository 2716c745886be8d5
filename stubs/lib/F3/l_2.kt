/* Part of the plain Compose stand-in (see README): F3.l_2, a minified icon holder; S = the guest icon (Filled.PersonOutline),
 * U = Filled.Person; F = coerceIn of a Float. */
package F3

import androidx.compose.material.icons.standInIcon
import androidx.compose.ui.graphics.vector.ImageVector

object l_2 {
    @JvmStatic
    fun S(): ImageVector = standInIcon("Filled.PersonOutline")

    @JvmStatic
    fun F(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun U(): ImageVector = standInIcon("Filled.Person")
}
