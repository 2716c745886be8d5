/* Part of the plain Compose stand-in (see README): the icons of the dashboard's cards. */
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.standInIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.DesignServices: ImageVector get() = standInIcon("Filled.DesignServices")
