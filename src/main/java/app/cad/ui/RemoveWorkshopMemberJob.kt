/*
 * Removes one member's access to a workshop through the remote source. On success it reports a
 * message and then calls reloadWorkshop with the member list, invite text, refresh counter and
 * selection states.
 */
package app.cad.ui

import app.cad.ui.ListConstants.reloadWorkshop
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.data.model.WorkshopMember
import app.auth.CatalogRemoteSource
import androidx.compose.runtime.MutableState

class RemoveWorkshopMemberJob(
    private val workshopRepo: CatalogRemoteSource,
    private val workshopId: String,
    private val member: WorkshopMember,
    private val onMessage: (String) -> Unit,
    private val workshop: Workshop,
    private val scope: CoroutineScope,
    private val memberListState: MutableState<List<WorkshopMember>>,
    private val inviteTextState: MutableState<String>,
    private val refreshState: MutableState<Int>,
    private val selectionState: MutableState<Unit?>,

) {

    suspend fun run() {
        // deleteRecord yields a Result. On failure only a message is shown, and it embeds the
        // throwable's message, which reads "null" when none is set.
        workshopRepo.deleteRecord(workshopId, member.id)
            .onSuccess {
                onMessage("Usunięto dostęp")
                // The confirmation is reported before the reload starts.
                reloadWorkshop(workshop, scope, workshopRepo, workshopId, memberListState, inviteTextState, refreshState, selectionState)
            }
            .onFailure { onMessage("Błąd: ${it.message}") }
    }
}
