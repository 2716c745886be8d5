/*
 * Draws one clickable gradient panel per lazy-list index and passes it a remembered callback
 * holding the shared selection and draft states. The two public constructors fix mode: the one
 * taking an image map sets 0, the one taking a product sets 1, and source holds whichever of the
 * two was passed. The primary constructor is private, so mode is only ever 0 or 1. In both modes
 * the storage path is turned into a URL by the resolver, and the panel is clickable only when that
 * URL is non-null.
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
import app.auth.CatalogRemoteSource
import app.ui.dashboard.renderGradientPanel
import pl.lanbetix.app.data.model.AiCatalogImage
import pl.lanbetix.app.data.model.AiCatalogProduct
import pl.lanbetix.app.data.model.AiCatalogSpec

/**
 * Lazy-list item content for a catalog preview: mode 0 renders a spec
 * (with its image looked up from a map), mode 1 renders an image of a product.
 */
class CatalogItemContent private constructor(
    val mode: Int,
    val specs: List<*>,
    val resolver: CatalogRemoteSource,
    val source: Any,
    val selection: MutableState<Any?>,
    val draft: MutableState<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    constructor(
        specs: List<*>,
        resolver: CatalogRemoteSource,
        product: AiCatalogProduct,
        selection: MutableState<Any?>,
        draft: MutableState<Any?>,
    ) : this(1, specs, resolver, product, selection, draft)

    constructor(
        specs: List<*>,
        images: LinkedHashMap<*, *>,
        resolver: CatalogRemoteSource,
        selection: MutableState<Any?>,
        draft: MutableState<Any?>,
    ) : this(0, specs, resolver, images, selection, draft)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Bits 6 of changed report whether scope changed; when the caller left them clear, the
        // composer is asked and 4 (changed) or 2 (same) is added. Bits 0x30 do the same for index
        // with 32 or 16.
        var flags = changed
        if ((changed and 6) == 0) {
            flags = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        // These steps only add 2, 4, 16 or 32, so reaching 146 also needs bit 128 from changed
        // with bit 1 clear: changed = 128 with scope and index unchanged gives 128 | 2 | 16 = 146
        // and the item is skipped.
        if ((flags and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (mode) {
            0 -> run {
                val spec = specs[index] as AiCatalogSpec
                composer.startReplaceGroup(-432244380)
                // The spec's own storage path wins; only when it is null is the image stored in
                // the map under spec.id used, and a missing entry leaves ref null.
                val ref = spec.storagePath ?: ((source as Map<Any?, AiCatalogImage?>)[spec.id])?.storagePath
                val imageUrl = resolver.resolveUrl(ref)
                // Null parts are dropped and underscores become spaces, so colorName "Oak",
                // finishDetail null, viewType "side_view" and fillConfigKey null give "Oak · side
                // view"; a blank viewType is dropped too.
                val label = listOfNotNull(
                    spec.colorName,
                    spec.finishDetail,
                    spec.viewType.replace("_", " ").takeIf(String::isNotBlank),
                    spec.fillConfigKey?.replace("_", " "),
                ).joinToString(" · ")
                composer.startReplaceGroup(-1224400529)
                // The non-short-circuit or makes both changed calls run on every pass, so the
                // composer reads its slots in the same order each time.
                val inputsChanged = composer.changed(imageUrl) or composer.changed(label)
                var onClick = composer.rememberedValue()
                if (inputsChanged || onClick === Composer.Empty) {
                    onClick = StateAssigner(imageUrl, label, selection, draft)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                renderGradientPanel(
                    Modifier.clickable(enabled = imageUrl != null, onClick = onClick as () -> Unit),
                    false,
                    null,
                    PaddingValues(11.dp),
                    composableLambda(composer, 1767067244, true, ColorAndFinishLambda(imageUrl, label, spec, 1)),
                    composer,
                    27648,
                    6,
                )
                composer.endReplaceGroup()
            }
            else -> run {
                // In this mode the list items are images, and source is the product they belong
                // to.
                val image = specs[index] as AiCatalogImage
                composer.startReplaceGroup(-1882091605)
                val imgRef = image.storagePath
                val url = resolver.resolveUrl(imgRef)
                composer.startReplaceGroup(-1224400529)
                val product = source as AiCatalogProduct
                val inputsChanged = composer.changed(url) or composer.changed(image) or composer.changed(product)
                var onClick = composer.rememberedValue()
                if (inputsChanged || onClick === Composer.Empty) {
                    onClick = ProductSelectAction(url, image, product, selection as O.a0_2<*>, draft as O.a0_2<*>)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                renderGradientPanel(
                    Modifier.clickable(enabled = url != null, onClick = onClick as () -> Unit),
                    false,
                    null,
                    PaddingValues(11.dp),
                    composableLambda(composer, -1112304195, true, catalogImageContent(url, image)),
                    composer,
                    27648,
                    6,
                )
                composer.endReplaceGroup()
            }
        }
    }
}
