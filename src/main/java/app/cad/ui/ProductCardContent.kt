/*
 * Builds one product card per lazy-list index: it picks the product, collects its variants and
 * specs from the catalog by product id, chooses a preview path and resolves it to a URL. The card
 * is a gradient panel whose click runs a remembered callback holding the product, its variants and
 * the selection, draft and selectedVariant states. The same values also go to the card's inner
 * content.
 */
package app.cad.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.AiCatalogBundle
import app.auth.CatalogRemoteSource
import app.ui.dashboard.renderGradientPanel
import pl.lanbetix.app.data.model.AiCatalogProduct

/**
 * Lazy-list item content for a product card: gathers the product's variants,
 * specs and preview image from the catalog.
 */
class ProductCardContent(
    val products: ArrayList<AiCatalogProduct>,
    val catalog: AiCatalogBundle,
    val resolver: CatalogRemoteSource,
    val selection: MutableState<Any?>,
    val draft: MutableState<Any?>,
    val selectedVariant: MutableState<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var flags = changed
        if ((changed and 6) == 0) {
            flags = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        // Same skip rule as the catalog items: only 146 after masking with 0x93 skips, which needs
        // bit 128 from changed.
        if ((flags and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val product = products[index]
        composer.startReplaceGroup(809210103)
        // Both filters scan the full catalog lists every time this item runs.
        val productVariants = catalog.variants.filter { variant ->
            variant.productId == product.id
        }
        val productSpecs = catalog.specs.filter { spec ->
            spec.productId == product.id
        }
        // Prefer the product's primary image, else any image of the product.
        val imageRef = catalog.images.firstOrNull { image ->
            image.productId == product.id && image.isPrimary == true
        } ?: catalog.images.firstOrNull { image ->
            image.productId == product.id
        }
        // With no image for the product, the first spec's storage path is used; with neither,
        // preview is null and resolveUrl receives null.
        val preview = imageRef?.storagePath ?: productSpecs.firstOrNull()?.storagePath
        val imageUrl = resolver.resolveUrl(preview)
        composer.startReplaceGroup(-1224400529)
        // The product is compared with changed and the variants list with changedInstance, which
        // compares by identity.
        val inputsChanged = composer.changed(product) or composer.changedInstance(productVariants)
        var onClick = composer.rememberedValue()
        if (inputsChanged || onClick === Composer.Empty) {
            onClick = ProductSelectAction(product, ArrayList(productVariants), selection as O.a0_2<*>, draft as O.a0_2<*>, selectedVariant as O.a0_2<*>, 0)
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        // Unlike the catalog items, this panel stays clickable even when the resolved URL is null.
        renderGradientPanel(
            Modifier.clickable(onClick = onClick as () -> Unit),
            false,
            null,
            PaddingValues(12.dp),
            composableLambda(
                composer,
                -63124705,
                true,
                ProductCardPreview(imageUrl, imageRef, product, productVariants, productSpecs, selection, draft, selectedVariant),
            ),
            composer,
            27648,
            6,
        )
        composer.endReplaceGroup()
    }
}
