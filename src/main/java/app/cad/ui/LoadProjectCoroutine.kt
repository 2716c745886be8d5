/*
 * As a coroutine body, signs the current session out through the repository and ignores the given
 * scope.
 */
package app.cad.ui

import kotlinx.coroutines.CoroutineScope
import app.auth.SupabaseAuthRepository

internal class LoadProjectCoroutine(
    private val repository: SupabaseAuthRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.signOut()
    }

}
