/*
 * The CAD PRO pipe workspace. A later issue builds it; for now it shows its title.
 */
package app.ui.cadpro

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

@Composable
fun CadProScreen(userEmail: String?, onAccount: () -> Unit, onMessage: (String) -> Unit) {
    Text("CAD PRO: instalacje z rur", Modifier.padding(16.dp), color = AppColors.TextPrimary, fontSize = 20.sp)
}
