/*
 * Holds the four catalog lists together: products, variants, specs and images.
 */
package app.auth

import pl.lanbetix.app.data.model.AiCatalogImage
import pl.lanbetix.app.data.model.AiCatalogProduct
import pl.lanbetix.app.data.model.AiCatalogSpec
import pl.lanbetix.app.data.model.AiCatalogVariant

data class AiCatalogBundle(
    val products: List<AiCatalogProduct>,
    val variants: List<AiCatalogVariant>,
    val specs: List<AiCatalogSpec>,
    val images: List<AiCatalogImage>
)
