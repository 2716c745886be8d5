/*
 * Part of the plain Compose stand-in (see README): q0.c_2, a minified holder of material icon
 * getters; E() is the icon beside the active workshop caption.
 */
package q0

import androidx.compose.material.icons.standInIcon
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmStatic
    fun E(): ImageVector = standInIcon("q0.c_2.E")

    @JvmStatic
    fun K(): ImageVector = standInIcon("AutoMirrored.Filled.Logout")

    @JvmStatic
    fun M(): ImageVector = standInIcon("Filled.PictureAsPdf")
}
