/* Part of the plain Compose stand-in (see README): the filled material icons of the CAD workspace. */
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.standInIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Add: ImageVector get() = standInIcon("Filled.Add")
val Icons.Filled.ContentCopy: ImageVector get() = standInIcon("Filled.ContentCopy")
val Icons.Filled.Refresh: ImageVector get() = standInIcon("Filled.Refresh")
val Icons.Filled.AlternateEmail: ImageVector get() = standInIcon("Filled.AlternateEmail")
val Icons.Filled.Undo: ImageVector get() = standInIcon("Filled.Undo")
val Icons.Filled.Fullscreen: ImageVector get() = standInIcon("Filled.Fullscreen")
