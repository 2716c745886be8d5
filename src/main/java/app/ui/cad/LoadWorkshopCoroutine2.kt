/*
 * Fetches one workshop by id and publishes the outcome through Compose states: loading is raised
 * for the whole call, success replaces workshop, and failure sets error and shows a snackbar.
 */
package app.ui.cad

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.auth.CatalogRemoteSource as ConfiguratorRequestRepository
import pl.lanbetix.app.data.model.Workshop

internal suspend fun loadWorkshopCoroutine2(
    repository: ConfiguratorRequestRepository,
    workshopId: String,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    workshop: MutableState<Workshop?>,
    snackbarHost: SnackbarHostState,
) {
    loading.value = true
    error.value = null
    val result = repository.fetchById(workshopId)
    result.onSuccess { workshop.value = it }
    val failure = result.exceptionOrNull()
    if (failure != null) {
        error.value = failure.message
        // showSnackbar suspends until the snackbar is dismissed, so loading stays true until then.
        snackbarHost.showSnackbar("Nie wczytano zakładu '${workshopId}': ${failure.message}")
    }
    loading.value = false
}
