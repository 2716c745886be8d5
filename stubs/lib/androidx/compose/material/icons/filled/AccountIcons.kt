/* Part of the plain Compose stand-in (see README): the filled material icons of the account screens. */
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.standInIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.DeleteForever: ImageVector get() = standInIcon("Filled.DeleteForever")
val Icons.Filled.OpenInBrowser: ImageVector get() = standInIcon("Filled.OpenInBrowser")
val Icons.Filled.PrivacyTip: ImageVector get() = standInIcon("Filled.PrivacyTip")
