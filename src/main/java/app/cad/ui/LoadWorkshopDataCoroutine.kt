/*
 * Refreshes a workshop's members, orders and price entries using a single token and workshop id,
 * issuing the requests one after another in that order, with loadingState held true for the whole
 * sequence.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import app.auth.CatalogRemoteSource
import pl.lanbetix.app.data.model.AiProjectRequest as WorkshopPriceEntryRow
import pl.lanbetix.app.data.model.ConfiguratorRequest as WorkshopOrderRow
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.data.model.WorkshopMember as WorkshopMemberRow

class LoadWorkshopDataCoroutine(
    val repository: CatalogRemoteSource,
    val token: String,
    val workshop: Workshop,
    val loadingState: MutableState<Boolean>,
    val membersState: MutableState<List<WorkshopMemberRow>>,
    val ordersState: MutableState<List<WorkshopOrderRow>>,
    val entriesState: MutableState<List<WorkshopPriceEntryRow>>
) {

    // A failed request leaves the previous list in place
    suspend operator fun invoke() {
        loadingState.value = true
        // The three results are independent, so members may refresh while orders keep older data,
        // and the lists can come from different moments.
        repository.getWorkshopMembers(token, workshop.id).onSuccess { success ->
            membersState.value = success
        }
        repository.getWorkshopOrders(token, workshop.id).onSuccess { success ->
            ordersState.value = success
        }
        repository.getWorkshopPriceEntries(token, workshop.id).onSuccess { entriesRes ->
            entriesState.value = entriesRes
        }
        // Reached after all three requests have returned, whatever their outcome.
        loadingState.value = false
    }
}
