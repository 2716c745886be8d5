/*
 * The AI product catalog, whose products fill the configurator. A later issue builds it; for now
 * it shows its title.
 */
package app.cad.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.CatalogRemoteSource
import pl.lanbetix.app.data.model.ConfiguratorPreset
import theme.AppColors

@Composable
fun AiCatalogScreen(repository: CatalogRemoteSource, onHome: () -> Unit, onPresetPicked: (ConfiguratorPreset) -> Unit) {
    Text("Katalog AI produktów", Modifier.padding(16.dp), color = AppColors.TextPrimary, fontSize = 20.sp)
}
