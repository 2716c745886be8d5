/*
 * Updates a request's status through the repository, then reports the result as a message string.
 * Only on success does it reload the workshop data into the four caller-owned state holders.
 */
package app.cad.ui

import app.cad.ui.ListConstants.reloadWorkshop
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.data.model.RequestStatus
import pl.lanbetix.app.data.model.Workshop
import app.auth.CatalogRemoteSource

/**
 * Updates the status of a request in the repository, reports the outcome through [onResult]
 * and calls [reloadWorkshop] after a successful update.
 */
suspend fun sendRequestJob(repository: CatalogRemoteSource, email: String, items: ArrayList<Any?>, status: RequestStatus, onResult: (String) -> Unit, workshop: Workshop, scope: CoroutineScope, firstState: MutableState<Any?>, secondState: MutableState<Any?>, thirdState: MutableState<Any?>, fourthState: MutableState<Any?>) {
    // Notification is turned off only when email equals one specific literal.
    val result = repository.updateRequestStatus(workshopName = email, items = items, status = status, notify = email != "qstal")
    if (result.isSuccess) {
        // A true result payload gets the rejected-and-deleted message; false reports the new
        // status label.
        if (result.getOrNull() as Boolean) {
            onResult.invoke("Odrzucono i usunięto zapytanie")
        } else {
            onResult.invoke("Zmieniono status: " + status.label)
        }
        reloadWorkshop(workshop, scope, repository, email, firstState, secondState, thirdState, fourthState)
    }
    // A Result is either success or failure, so at most one of the two messages is sent per call.
    val exceptionOrNull = result.exceptionOrNull()
    if (exceptionOrNull != null) {
        onResult.invoke("Błąd: " + exceptionOrNull.message)
    }
}
