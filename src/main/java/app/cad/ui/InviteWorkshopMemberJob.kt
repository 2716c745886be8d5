/*
 * Sends a workshop invitation for the email typed into emailState by calling updateStatus on the
 * remote source, then reports the outcome through onMessage and, on success, reloads the workshop
 * states.
 */
package app.cad.ui

import app.cad.ui.ListConstants.reloadWorkshop
import app.auth.CatalogRemoteSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.data.model.WorkshopMember

class InviteWorkshopMemberJob(
    private val workshopRepo: CatalogRemoteSource,
    private val workshopKey: String,
    private val workshop: Workshop,
    private val emailState: MutableState<String>,
    private val onMessage: (String) -> Unit,
    private val scope: CoroutineScope,
    private val listState: MutableState<List<WorkshopMember>>,
    private val messageState: MutableState<String>,
    private val refreshState: MutableState<Int>,
    private val selectionState: MutableState<Unit?>,
) {

    suspend fun run() {
        // The email is sent exactly as typed, with no trimming or format check here.
        workshopRepo.updateStatus(
            workshopRemoteKey = workshopKey,
            workshopId = workshop.id,
            inviteeEmail = emailState.value,
        )
            .onSuccess {
                // On success the input is cleared before the confirmation and the reload. On
                // failure the typed email stays in the field for another attempt.
                emailState.value = ""
                onMessage("Wysłano zaproszenie (invite_workshop_member)")
                reloadWorkshop(workshop, scope, workshopRepo, workshopKey, listState, messageState, refreshState, selectionState)
            }
            .onFailure { onMessage("Błąd zaproszenia: ${it.message}") }
    }
}
