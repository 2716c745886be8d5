package app.cad.ui

import app.auth.SupabaseAuthRepository as CadRepository
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that suspends until [CadRepository.sync] of [repository] has finished. */
internal fun repositorySyncBlock(repository: CadRepository): suspend CoroutineScope.() -> Unit = {
    repository.sync()
}
