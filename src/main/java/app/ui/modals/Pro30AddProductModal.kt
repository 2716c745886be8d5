/*
 * The account screen (sign-up, sign-in, settings), with two actions that close it. The accounts
 * issue builds it; for now it shows its title.
 */
package app.ui.modals

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.SupabaseAuthRepository
import theme.AppColors

@Composable
fun Pro30AddProductModal(auth: SupabaseAuthRepository, onClose: () -> Unit, onDone: () -> Unit, onMessage: (String) -> Unit) {
    Text("Konto i prywatność", Modifier.padding(16.dp), color = AppColors.TextPrimary, fontSize = 20.sp)
}
