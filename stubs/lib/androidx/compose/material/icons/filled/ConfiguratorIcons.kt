/* Part of the plain Compose stand-in (see README): the filled material icons of the configurator. */
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.standInIcon
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * These getters carry no vector path data, unlike the material library; each only names its icon.
 */
val Icons.Filled.CheckCircle: ImageVector get() = standInIcon("Filled.CheckCircle")
val Icons.Filled.PictureAsPdf: ImageVector get() = standInIcon("Filled.PictureAsPdf")
val Icons.Filled.Send: ImageVector get() = standInIcon("Filled.Send")
val Icons.Filled.ShoppingCart: ImageVector get() = standInIcon("Filled.ShoppingCart")
val Icons.Filled.Edit: ImageVector get() = standInIcon("Filled.Edit")
val Icons.Filled.Delete: ImageVector get() = standInIcon("Filled.Delete")
val Icons.Filled.CenterFocusStrong: ImageVector get() = standInIcon("Filled.CenterFocusStrong")
val Icons.Filled.FullscreenExit: ImageVector get() = standInIcon("Filled.FullscreenExit")
