/*
 * The workshop admin panel's shared actions: ListConstants.reloadWorkshop, which
 * loads the workshop's inquiries and members into the panel's four states, always in the one order
 * loading, error, requests, members; launchSave, which starts a supplier price import; and the
 * inbox's dialPhone, sendEmail and exportQuotePdf.
 */
@file:Suppress("UNCHECKED_CAST")

package app.cad.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.auth.CatalogRemoteSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.lanbetix.app.data.model.ConfiguratorRequest
import pl.lanbetix.app.data.model.RequestStatus
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.data.model.WorkshopMember

object ListConstants {
    /**
     * Loads the inquiries (newest first) and members of [workshop] as [slug] into [requests] and
     * [members]; [loading] is raised meanwhile and a failure goes into [error].
     */
    @JvmStatic
    fun reloadWorkshop(
        workshop: Workshop?,
        scope: CoroutineScope,
        repository: CatalogRemoteSource,
        slug: String,
        loading: MutableState<*>,
        error: MutableState<*>,
        requests: MutableState<*>,
        members: MutableState<*>,
    ) {
        val id = workshop?.id ?: return
        scope.launch {
            (loading as MutableState<Boolean>).value = true
            (error as MutableState<String?>).value = null
            repository.getWorkshopOrders(slug, id)
                .onSuccess { (requests as MutableState<List<ConfiguratorRequest>>).value = it }
                .onFailure { error.value = it.message }
            repository.getWorkshopMembers(slug, id)
                .onSuccess { (members as MutableState<List<WorkshopMember>>).value = it }
                .onFailure { error.value = it.message }
            loading.value = false
        }
    }
}

/**
 * Imports the supplier prices of [category] into [workshop] (MaterialPriceImportJob); [loading]
 * holds the category meanwhile, [label] names it in the message.
 */
fun launchSave(
    scope: CoroutineScope,
    repository: CatalogRemoteSource,
    slug: String,
    workshop: Workshop?,
    loading: MutableState<String?>,
    onWorkshopUpdated: (Workshop) -> Unit,
    onMessage: (String) -> Unit,
    category: String,
    label: String,
) {
    scope.launch(block = MaterialPriceImportJob(category, repository, slug, workshop, loading, onWorkshopUpdated, onMessage, label, null)
        as suspend CoroutineScope.() -> Unit)
}

fun dialPhone(context: Context, phone: String) {
    ContactIntentAction(0, context, phone).invoke()
}

fun sendEmail(context: Context, email: String) {
    ContactIntentAction(1, context, email).invoke()
}

fun exportQuotePdf(
    requests: List<ConfiguratorRequest>,
    context: Context,
    workshop: Workshop,
    priceMin: Int,
    priceMax: Int,
    status: RequestStatus,
    quote: ConfiguratorRequest,
    onMessage: (String) -> Unit,
) = OrderPdfJob(requests, context, workshop, priceMin, priceMax, status, quote, onMessage)()
