/*
 * The drilling-template search behind a search field (kind 0 of ProjectFileLoader and
 * ProjectActions): keeps the typed query and fetches the templates matching it
 * (CatalogRemoteSource.fetchByKey) into the result state, holding the busy state meanwhile; a
 * failure is kept in the error state and shown in the snackbar.
 */
package app.ui.configurator

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.auth.CatalogRemoteSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ConfiguratorUi.updateSearchQuery(
    scope: CoroutineScope,
    queryState: MutableState<Any?>,
    catalog: CatalogRemoteSource,
    resultState: MutableState<Any?>,
    busyState: MutableState<Any?>,
    errorState: MutableState<Any?>,
    snackbar: SnackbarHostState,
    query: String,
) {
    queryState.value = query
    scope.launch {
        busyState.value = true
        errorState.value = null
        catalog.fetchByKey(query)
            .onSuccess { resultState.value = it }
            .onFailure { errorState.value = it.message; snackbar.showSnackbar(it.message ?: "Błąd wyszukiwania") }
        busyState.value = false
    }
}
