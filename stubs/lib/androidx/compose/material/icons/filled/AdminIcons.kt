/* Part of the plain Compose stand-in (see README): the filled material icons of the workshop admin panel. */
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.standInIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Call: ImageVector get() = standInIcon("Filled.Call")
