/* Part of the plain Compose stand-in (see README): the auto-mirrored back arrow of the AI catalog. */
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.standInIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.AutoMirrored.Filled.ArrowBack: ImageVector get() = standInIcon("AutoMirrored.Filled.ArrowBack")
