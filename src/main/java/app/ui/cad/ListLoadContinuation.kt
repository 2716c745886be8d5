/*
 * A suspend callback that fetches a list from the catalog source and, only on success, replaces
 * the list state with it. A failure leaves the previous list in place.
 */
package app.ui.cad

import androidx.compose.runtime.MutableState

import app.auth.CatalogRemoteSource

import kotlinx.coroutines.CoroutineScope

class ListLoadContinuation(
    private val source: CatalogRemoteSource,
    private val listState: MutableState<List<*>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val result = source.fetchList()
        result.onSuccess { listState.value = it }
    }
}
