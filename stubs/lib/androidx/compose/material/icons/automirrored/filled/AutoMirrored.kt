/* Part of the plain Compose stand-in (see README): the auto-mirrored filled material icons the account screens use. */
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.standInIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.AutoMirrored.Filled.Login: ImageVector get() = standInIcon("AutoMirrored.Filled.Login")
val Icons.AutoMirrored.Filled.Logout: ImageVector get() = standInIcon("AutoMirrored.Filled.Logout")
