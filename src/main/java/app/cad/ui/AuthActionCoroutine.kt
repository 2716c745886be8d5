/*
 * The earlier error is cleared before each fetch, so a stale message is not shown during a new
 * attempt, and on failure result is left as it was, so the last bundle fetched stays available.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import app.auth.AiCatalogBundle
import app.auth.CatalogRemoteSource

/**
 * Pobiera pakiet katalogu z [repository]. Na czas pobierania ustawia [isLoading],
 * wynik zapisuje w [result], a komunikat błędu w [errorMessage].
 */
suspend fun runCatalogSync(
    repository: CatalogRemoteSource,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    result: MutableState<AiCatalogBundle?>,
) {
    isLoading.value = true
    errorMessage.value = null
    repository.fetchCatalogBundle()
        .onSuccess { result.value = it }
        .onFailure { errorMessage.value = it.message }
    // This is reached after either branch, so the flag drops whether the fetch succeeded or
    // failed.
    isLoading.value = false
}
