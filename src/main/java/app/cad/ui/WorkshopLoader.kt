/*
 * Fetches the workshop with a fixed id through the repository. It raises the loading flag and
 * clears any old error before the call, so observers never see a stale error next to a fresh load.
 */
package app.cad.ui

import pl.lanbetix.app.data.model.Workshop
import androidx.compose.runtime.MutableState
import app.auth.CatalogRemoteSource

/**
 * Wczytuje profil warsztatu. Przy błędzie zapisuje komunikat, a gdy nic
 * jeszcze nie wczytano, podstawia wartości domyślne.
 */
suspend fun CatalogRemoteSource.loadWorkshop(
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
    workshop: MutableState<Workshop?>,
    fallback: Workshop,
) {
    isLoading.value = true
    error.value = null
    fetchById("qstal")
        .onSuccess { workshop.value = it }
        .onFailure {
            error.value = it.message
            if (workshop.value == null) workshop.value = fallback
        }
    // This runs after either outcome, so loading ends on both success and failure.
    isLoading.value = false
}
