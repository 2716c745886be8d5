/*
 * Signs out through the repository, then runs onAction after signOut returns.
 */
package app.cad.ui

import app.auth.SupabaseAuthRepository

suspend fun DelayedActionJob(
    repository: SupabaseAuthRepository,
    onAction: () -> Unit,
) {
    repository.signOut()
    onAction()
}
