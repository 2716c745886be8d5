/*
 * Builds two Compose pieces of the demo card: a header row with a reset button, and a flow of
 * filter chips with one chip per request status. Neither piece runs any work itself. Each click
 * callback comes from a DemoCardAction overload, built from the shared state holders, repository,
 * scope and email, and cached with remember so recomposition does not rebuild it. The loading,
 * error, info and reload holders are passed through untouched, so whatever a callback writes into
 * them is what the surrounding screen reads.
 */
package app.cad.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.auth.CatalogRemoteSource as WorkshopRepository
import app.ui.dashboard.SecondaryButton as SecondaryActionButton
import app.ui.dashboard.renderSelectableChip as SelectableChip
import store.DemoDataStore as DemoSandboxStore
import theme.AppColors.TextSecondary as SecondaryText
import pl.lanbetix.app.data.model.ConfiguratorRequest
import pl.lanbetix.app.data.model.RequestStatus
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.data.model.WorkshopMember
import kotlinx.coroutines.CoroutineScope

@Composable
fun ColumnScope.DemoCardContent(
    sandboxStore: DemoSandboxStore,
    loading: MutableState<Boolean>,
    errorText: MutableState<String?>,
    infoText: MutableState<List<ConfiguratorRequest>>,
    reloadTrigger: MutableState<List<WorkshopMember>>,
    repository: WorkshopRepository,
    onMessage: (String) -> Unit,
    onDemoReset: (Workshop) -> Unit,
    scope: CoroutineScope,
    email: String,
    workshop: Workshop,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "Tryb Demo (lokalny sandbox)",
            color = SecondaryText,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The key list leaves out loading, errorText, infoText and reloadTrigger, so the cached
        // callback keeps the holders it was first built with until one of the listed keys changes.
        val onReset: () -> Unit = remember(sandboxStore, onMessage, workshop, scope, repository, email, onDemoReset) {
            WorkshopActions(
                sandboxStore,
                loading,
                errorText,
                infoText,
                reloadTrigger,
                repository,
                onDemoReset,
                onMessage,
                scope,
                email,
                workshop,
            )
        }
        SecondaryActionButton("Resetuj demo", onReset)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.RequestStatusChips(
    loading: MutableState<Boolean>,
    errorText: MutableState<String?>,
    infoText: MutableState<List<ConfiguratorRequest>>,
    reloadTrigger: MutableState<List<WorkshopMember>>,
    repository: WorkshopRepository,
    onMessage: (String) -> Unit,
    scope: CoroutineScope,
    email: String,
    requests: ArrayList<*>,
    selected: RequestStatus?,
    workshop: Workshop,
) {
    // Chips follow the declaration order of RequestStatus.entries; when selected is null no chip
    // is highlighted, since isSelected is true only for the one entry equal to selected.
    for (status in RequestStatus.entries) {
        val label = status.label
        val isSelected = selected == status
        // Each loop pass owns its own remember slot, and status is one of the keys, so every chip
        // gets a callback bound to its own status.
        val onClick: () -> Unit = remember(scope, repository, email, requests, status, onMessage, workshop) {
            WorkshopActions(
                loading,
                errorText,
                infoText,
                reloadTrigger,
                repository,
                onMessage,
                scope,
                email,
                requests,
                status,
                workshop,
            )
        }
        SelectableChip(label, isSelected, onClick)
    }
}
