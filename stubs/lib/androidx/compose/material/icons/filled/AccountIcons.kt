/* Part of the plain Compose stand-in (see README): the filled material icons of the account screens. */
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.standInIcon
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Unlike the material library's path-built icons, each getter here passes only its name to
 * standInIcon.
 */
val Icons.Filled.DeleteForever: ImageVector get() = standInIcon("Filled.DeleteForever")
val Icons.Filled.OpenInBrowser: ImageVector get() = standInIcon("Filled.OpenInBrowser")
val Icons.Filled.PrivacyTip: ImageVector get() = standInIcon("Filled.PrivacyTip")
val Icons.Filled.Email: ImageVector get() = standInIcon("Filled.Email")
val Icons.Filled.Key: ImageVector get() = standInIcon("Filled.Key")
val Icons.Filled.Lock: ImageVector get() = standInIcon("Filled.Lock")
val Icons.Filled.MarkEmailRead: ImageVector get() = standInIcon("Filled.MarkEmailRead")
val Icons.Filled.Person: ImageVector get() = standInIcon("Filled.Person")
val Icons.Filled.PersonAdd: ImageVector get() = standInIcon("Filled.PersonAdd")
