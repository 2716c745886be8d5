/*
 * Decides whether a workshop should be synced and starts ListConstants.reloadWorkshop when it
 * should. A null workshop ends the job at once; a new workshop sets savingState and syncs right
 * away; an existing one needs a session in sessionState, then asks
 * workshopRepository.hasWorkshopAccess with the workshop name, id and session user id and syncs
 * only when the answer is true. syncingState is raised only around that access check, and
 * savingState ends up as the check's answer, or false on failure or without a session.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.cad.ui

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.data.model.SupabaseSession
import pl.lanbetix.app.data.model.Workshop
import app.auth.CatalogRemoteSource as WorkshopRepository

internal class WorkshopSyncJob(
    val workshop: Workshop?,
    val isNewWorkshop: Boolean,
    val workshopRepository: WorkshopRepository,
    val workshopName: String,
    val savingState: MutableState<Boolean>,
    val syncSession: CoroutineScope,
    val onSynced: MutableState<*>,
    val onSyncDone: MutableState<*>,
    val onStepA: MutableState<*>,
    val onStepB: MutableState<*>,
    val sessionState: MutableState<SupabaseSession?>,
    val syncingState: MutableState<Boolean>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Resume point: 0 before the access check, 1 after it has suspended; any other value throws.
     */
    var label: Int = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> =
        WorkshopSyncJob(
            workshop = workshop,
            isNewWorkshop = isNewWorkshop,
            workshopRepository = workshopRepository,
            workshopName = workshopName,
            savingState = savingState,
            syncSession = syncSession,
            onSynced = onSynced,
            onSyncDone = onSyncDone,
            onStepA = onStepA,
            onStepB = onStepB,
            sessionState = sessionState,
            syncingState = syncingState,
            completion = completion as Continuation<Any?>,
        )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val intercepted = COROUTINE_SUSPENDED
        val outcome: Any?
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // A null workshop returns before any state is written, so savingState and
                // syncingState keep their previous values.
                val entity = workshop ?: return Unit
                // The new-workshop path starts reloadWorkshop without any access check and returns
                // with savingState left true and syncingState untouched.
                if (isNewWorkshop) {
                    savingState.value = true
                    ListConstants.reloadWorkshop(
                        workshop,
                        syncSession,
                        workshopRepository,
                        workshopName,
                        onSynced,
                        onSyncDone,
                        onStepA,
                        onStepB,
                    )
                    return Unit
                } else {
                    // Without a session there is no user id for the access check, so savingState
                    // is cleared and the job ends before syncingState is raised.
                    if (sessionState.value == null) {
                        savingState.value = false
                        return Unit
                    }
                    syncingState.value = true
                    val id = entity.id
                    val session = sessionState.value!!
                    // Set before the call so that a resume enters the second branch instead of
                    // repeating the check.
                    this.label = 1
                    outcome = (workshopRepository::hasWorkshopAccess as (String, String, String, Continuation<Any?>) -> Any?)(workshopName, id, session.userId, this)
                        .let { if (it is Result<*>) it.value else it }
                    if (outcome === intercepted) return intercepted
                }
            }
            1 -> {
                // On resume the delivered value is unwrapped from Result, leaving a Boolean or a
                // Result.Failure.
                outcome = (result.getOrThrow() as Result<*>).value
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine",
            )
        }
        if (outcome !is Result.Failure) {
            // The answer goes straight into savingState: true also starts reloadWorkshop with the
            // same arguments as the new-workshop path, while false only records false and starts
            // nothing.
            val createdFromLocal = outcome as Boolean
            savingState.value = createdFromLocal
            if (createdFromLocal) {
                ListConstants.reloadWorkshop(
                    workshop,
                    syncSession,
                    workshopRepository,
                    workshopName,
                    onSynced,
                    onSyncDone,
                    onStepA,
                    onStepB,
                )
            }
        }
        // A failed access check clears savingState and starts no sync.
        if ((outcome as? Result.Failure)?.exception != null) {
            savingState.value = false
        }
        // Lowered after both a successful and a failed check, matching the single place it was
        // raised.
        syncingState.value = false
        return Unit
    }

    /**
     * Each invoke creates a fresh copy via create and starts it with Unit.
     */
    override fun invoke(
        scope: CoroutineScope,
        completion: Continuation<Unit>,
    ): Any? = (create(scope, completion) as WorkshopSyncJob).invokeSuspend(Result.success(Unit))
}
