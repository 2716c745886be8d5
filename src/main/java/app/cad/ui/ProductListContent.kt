/*
 * Fills a lazy list in a fixed order: a details header built from the loading and selected states,
 * an optional featured section, then either product or variant rows. Rows are built from chunks
 * rather than single items, and each chunk gets one key, one content type and one composable from
 * ProductChunkItem. The selected, cart and favorite states are shared MutableStates passed down,
 * so every row reads and writes the same values.
 */
package app.cad.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import pl.lanbetix.app.data.model.AiCatalogProduct
import pl.lanbetix.app.data.model.AiCatalogVariant

class ProductListContent(
    private val featuredItems: List<Any?>,
    private val productItems: ArrayList<Any?>,
    private val variantItems: ArrayList<Any?>,
    private val filters: ArrayList<Any?>,
    private val product: AiCatalogProduct,
    private val variant: AiCatalogVariant,
    private val onAction: (Any?) -> Unit,
    private val isLoadingState: MutableState<Any?>,
    private val selectedState: MutableState<Any?>,
    private val sectionItems: ArrayList<Any?>,
    private val imageCache: LinkedHashMap<Any?, Any?>,
    private val theme: CatalogRemoteSource,
    private val cartState: MutableState<Any?>,
    private val favoriteState: MutableState<Any?>,
) : (LazyListScope) -> Unit {
    override fun invoke(listState: LazyListScope) {
        listState.item(
            content = ProductDetailsLambda(isLoadingState, selectedState, onAction, filters, product, variant)
        )
        // The featured section is added only when there are featured items, and sectionItems are
        // passed along with them.
        if (featuredItems.isNotEmpty()) {
            listState.item(
                content = FeaturedSectionLambda(sectionItems, featuredItems, selectedState, 0)
            )
        }
        // Products take precedence; variants are listed only when there are no products.
        if (productItems.isNotEmpty()) {
            // 100 products make chunks of 40, 40 and 20, so the list gets three entries; the last
            // chunk may be shorter.
            val productChunks = productItems.chunked(40)
            val productKey = ProductChunkKey(6)
            listState.items(
                count = productChunks.size,
                key = { index -> productKey(productChunks[index]) },
                contentType = ChunkContentType(0, productChunks),
                itemContent = ProductChunkItem(productChunks, imageCache, theme, cartState, favoriteState)
            )
        } else {
            if (variantItems.isNotEmpty()) {
                // Variant chunks hold 30 each, so 65 variants become chunks of 30, 30 and 5.
                val variantChunks = variantItems.chunked(30)
                val variantKey = ProductChunkKey(7)
                listState.items(
                    count = variantChunks.size,
                    key = { index -> variantKey(variantChunks[index]) },
                    contentType = ChunkContentType(1, variantChunks),
                    itemContent = ProductChunkItem(variantChunks, theme, product, cartState, favoriteState)
                )
            }
        }
    }
}
