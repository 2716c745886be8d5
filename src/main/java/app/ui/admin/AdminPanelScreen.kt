/*
 * The workshop's admin panel. A later issue builds it; for now it shows its title.
 */
package app.ui.admin

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.CatalogRemoteSource
import app.auth.SupabaseAuthRepository
import pl.lanbetix.app.data.model.Workshop
import store.DemoDataStore
import theme.AppColors

@Composable
fun AdminPanelScreen(
    workshopId: String,
    workshop: Workshop?,
    error: String?,
    onReload: () -> Unit,
    repository: CatalogRemoteSource,
    auth: SupabaseAuthRepository,
    demoDataStore: DemoDataStore,
    onWorkshopUpdated: (Workshop) -> Unit,
    onAccount: () -> Unit,
    onMessage: (String) -> Unit,
) {
    Text("Panel zakładu: ${workshop?.name ?: workshopId}", Modifier.padding(16.dp), color = AppColors.TextPrimary, fontSize = 20.sp)
}
