/*
 * Decides whether a workshop should be synced and starts ListConstants.reloadWorkshop when it
 * should. A null workshop ends the job at once; the demo workshop sets hasAccess and syncs right
 * away; any other one needs a session in sessionState, then asks repository.hasWorkshopAccess
 * with the workshop slug, id and session user id and syncs only when the answer is true.
 * checking is raised only around that access check, and hasAccess ends up as the check's answer,
 * or false on failure or without a session.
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
import app.auth.CatalogRemoteSource

internal class WorkshopSyncJob(
    val workshop: Workshop?,
    val isDemo: Boolean,
    val repository: CatalogRemoteSource,
    val slug: String,
    val hasAccess: MutableState<Boolean>,
    val scope: CoroutineScope,
    val loading: MutableState<*>,
    val loadError: MutableState<*>,
    val requests: MutableState<*>,
    val members: MutableState<*>,
    val sessionState: MutableState<SupabaseSession?>,
    val checking: MutableState<Boolean>,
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
            isDemo = isDemo,
            repository = repository,
            slug = slug,
            hasAccess = hasAccess,
            scope = scope,
            loading = loading,
            loadError = loadError,
            requests = requests,
            members = members,
            sessionState = sessionState,
            checking = checking,
            completion = completion as Continuation<Any?>,
        )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val intercepted = COROUTINE_SUSPENDED
        val outcome: Any?
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // A null workshop returns before any state is written, so hasAccess and
                // checking keep their previous values.
                val entity = workshop ?: return Unit
                // The demo path starts reloadWorkshop without any access check and returns
                // with hasAccess left true and checking untouched.
                if (isDemo) {
                    hasAccess.value = true
                    ListConstants.reloadWorkshop(
                        workshop,
                        scope,
                        repository,
                        slug,
                        loading,
                        loadError,
                        requests,
                        members,
                    )
                    return Unit
                } else {
                    // Without a session there is no user id for the access check, so hasAccess
                    // is cleared and the job ends before checking is raised.
                    if (sessionState.value == null) {
                        hasAccess.value = false
                        return Unit
                    }
                    checking.value = true
                    val id = entity.id
                    val session = sessionState.value!!
                    // Set before the call so that a resume enters the second branch instead of
                    // repeating the check.
                    this.label = 1
                    outcome = (repository::hasWorkshopAccess as (String, String, String, Continuation<Any?>) -> Any?)(slug, id, session.userId, this)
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
            // The answer goes straight into hasAccess: true also starts reloadWorkshop with the
            // same arguments as the demo path, while false only records false and starts
            // nothing.
            val granted = outcome as Boolean
            hasAccess.value = granted
            if (granted) {
                ListConstants.reloadWorkshop(
                    workshop,
                    scope,
                    repository,
                    slug,
                    loading,
                    loadError,
                    requests,
                    members,
                )
            }
        }
        // A failed access check clears hasAccess and starts no sync.
        if ((outcome as? Result.Failure)?.exception != null) {
            hasAccess.value = false
        }
        // Lowered after both a successful and a failed check, matching the single place it was
        // raised.
        checking.value = false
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
