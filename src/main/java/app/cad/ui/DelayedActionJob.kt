/*
 * Signs out through the repository, then runs onAction after signOut returns.
 */
package app.cad.ui

import app.auth.SupabaseAuthRepository

/** The job as a coroutine block, as SelectionAction launches it. */
fun delayedActionBlock(repository: SupabaseAuthRepository, onAction: () -> Unit): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { DelayedActionJob(repository, onAction) }

suspend fun DelayedActionJob(
    repository: SupabaseAuthRepository,
    onAction: () -> Unit,
) {
    repository.signOut()
    onAction()
}
