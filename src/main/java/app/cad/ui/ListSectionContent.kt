/*
 * Adds one lazy-list entry per item, without chunking. Each entry is keyed by ProductChunkKey(5)
 * applied to that item and rendered by ListSectionItemContent with the bundle, theme and three
 * shared states.
 */
package app.cad.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class ListSectionContent(
    private val items: ArrayList<Any?>,
    private val bundle: AiCatalogBundle,
    private val theme: CatalogRemoteSource,
    private val stateA: MutableState<Any?>,
    private val stateB: MutableState<Any?>,
    private val stateC: MutableState<Any?>,
) : (LazyListScope) -> Unit {
    override fun invoke(listState: LazyListScope) {
        val itemKey = ProductChunkKey(5)
        val itemCount = items.size
        listState.items(
            count = itemCount,
            key = { index -> itemKey(items[index]) },
            contentType = ListSectionContentType(1, items),
            itemContent = ListSectionItemContent(items, bundle, theme, stateA, stateB, stateC)
        )
    }
}
