/*
 * The workshop search by id (LoadWorkshopCoroutine, kind 0 of ProjectFileLoader, kinds 0 and 1 of
 * ProjectActions, the decompiled forms of the shell's first load, the dashboard's id field and the
 * reload buttons): keeps the id as the query and loads that workshop (loadWorkshopCoroutine2) into
 * the result state, holding the busy state meanwhile; a failure is kept in the error state and
 * shown in the snackbar.
 */
package app.ui.configurator

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.auth.CatalogRemoteSource
import app.ui.cad.loadWorkshopCoroutine2
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.lanbetix.app.data.model.Workshop

private val searchJobs = WeakHashMap<MutableState<Any?>, Job>()

@Suppress("UNCHECKED_CAST")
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
    searchJobs[resultState]?.cancel()
    searchJobs[resultState] = scope.launch {
        loadWorkshopCoroutine2(
            catalog, query, busyState as MutableState<Boolean>, errorState as MutableState<String?>,
            resultState as MutableState<Workshop?>, snackbar,
        )
    }
}
