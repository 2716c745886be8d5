/* Part of the plain Compose stand-in (see README): the icons of the AI catalog's pieces. */
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.standInIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Close: ImageVector get() = standInIcon("Filled.Close")
val Icons.Filled.KeyboardArrowDown: ImageVector get() = standInIcon("Filled.KeyboardArrowDown")
val Icons.Filled.KeyboardArrowUp: ImageVector get() = standInIcon("Filled.KeyboardArrowUp")
