/* Part of the plain Compose stand-in (see README): the filled material icons the app uses. */
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.standInIcon
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * No vector paths here, unlike material icons; each getter just hands its name to standInIcon.
 */
val Icons.Filled.AdminPanelSettings: ImageVector get() = standInIcon("Filled.AdminPanelSettings")
val Icons.Filled.Architecture: ImageVector get() = standInIcon("Filled.Architecture")
val Icons.Filled.AutoAwesome: ImageVector get() = standInIcon("Filled.AutoAwesome")
val Icons.Filled.Calculate: ImageVector get() = standInIcon("Filled.Calculate")
val Icons.Filled.Fence: ImageVector get() = standInIcon("Filled.Fence")
val Icons.Filled.Tune: ImageVector get() = standInIcon("Filled.Tune")
val Icons.Filled.ViewInAr: ImageVector get() = standInIcon("Filled.ViewInAr")
