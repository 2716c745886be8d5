/*
 * The CAD frame workspace (a later issue builds it; for now it shows its title) and readBoolean,
 * which reads a state that holds a Boolean.
 */
package app.cad.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.CatalogRemoteSource
import theme.AppColors

@Composable
fun WorkspaceScreen(repository: CatalogRemoteSource, userEmail: String?, onAccount: () -> Unit, onMessage: (String) -> Unit) {
    Text("CAD: ramy 2D/3D", Modifier.padding(16.dp), color = AppColors.TextPrimary, fontSize = 20.sp)
}

fun readBoolean(state: MutableState<Any?>): Boolean = state.value as Boolean

/** The tune icon of the catalog's configure button. */
fun tuneIconOf(): ImageVector = Icons.Filled.Tune
