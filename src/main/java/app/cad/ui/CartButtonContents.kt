/*
 * The icons of the cart card's edit and remove buttons (CartScreen), as content lambdas run with
 * the composer the icon button is drawn with.
 */
package app.cad.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.AppColors

object CartButtonContents {
    @JvmField
    val edit: @Composable () -> Unit = { Icon(Icons.Filled.Edit, "Edytuj", tint = AppColors.TextSecondary) }

    @JvmField
    val remove: @Composable () -> Unit = { Icon(Icons.Filled.Delete, "Usuń", tint = AppColors.TextSecondary) }
}
