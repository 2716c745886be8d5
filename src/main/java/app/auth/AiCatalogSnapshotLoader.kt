package app.auth

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Starts the four catalog fetches concurrently inside one coroutineScope and builds an
 * AiCatalogBundle from their results. If any fetch throws, the scope cancels the others and the
 * exception reaches the caller.
 */
suspend fun AiCatalogSnapshotLoader(client: CatalogRemoteSource): AiCatalogBundle = coroutineScope {
    val products = async { FetchAiProducts(client) }
    val variants = async { AiProductVariantsFetch(client) }
    val specs = async { AiCatalogBrowserFetch(client) }
    val images = async { FetchAiProductImages(client) }
    AiCatalogBundle(
        products = products.await(),
        variants = variants.await(),
        specs = specs.await(),
        images = images.await()
    )
}
