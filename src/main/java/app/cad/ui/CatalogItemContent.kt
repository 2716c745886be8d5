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
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // Bits 6 of p4 report whether p1 changed; when the caller left them clear, the composer is
        // asked and 4 (changed) or 2 (same) is added. Bits 0x30 do the same for p2 with 32 or 16.
        var flags = p4
        if ((p4 and 6) == 0) {
            flags = (if (p3.changed(p1)) 4 else 2) or p4
        }
        if ((p4 and 0x30) == 0) {
            flags = flags or (if (p3.changed(p2)) 32 else 16)
        }
        // These steps only add 2, 4, 16 or 32, so reaching 146 also needs bit 128 from p4 with bit
        // 1 clear: p4 = 128 with p1 and p2 unchanged gives 128 | 2 | 16 = 146 and the item is
        // skipped.
        if ((flags and 0x93) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
            return
        }
        when (mode) {
            0 -> run {
                val spec = specs[p2] as AiCatalogSpec
                p3.startReplaceGroup(-432244380)
                // The spec's own storage path wins; only when it is null is the image stored in
                // the map under spec.id used, and a missing entry leaves ref null.
                val ref = spec.storagePath ?: ((source as Map<Any?, AiCatalogImage?>)[spec.id])?.storagePath
                val tintUrl = resolver.resolveUrl(ref)
                // Null parts are dropped and underscores become spaces, so colorName "Oak",
                // finishDetail null, viewType "side_view" and fillConfigKey null give "Oak · side
                // view"; a blank viewType is dropped too.
                val label = listOfNotNull(
                    spec.colorName,
                    spec.finishDetail,
                    spec.viewType.replace("_", " ").takeIf(String::isNotBlank),
                    spec.fillConfigKey?.replace("_", " "),
                ).joinToString(" · ")
                p3.startReplaceGroup(-1224400529)
                // The non-short-circuit or makes both changed calls run on every pass, so the
                // composer reads its slots in the same order each time.
                val changed = p3.changed(tintUrl) or p3.changed(label)
                var onClick = p3.rememberedValue()
                if (changed || onClick === Composer.Empty) {
                    onClick = StateAssigner(tintUrl, label, selection, draft)
                    p3.updateRememberedValue(onClick)
                }
                p3.endReplaceGroup()
                renderGradientPanel(
                    Modifier.clickable(enabled = tintUrl != null, onClick = onClick as () -> Unit),
                    false,
                    null,
                    PaddingValues(11.dp),
                    composableLambda(p3, 1767067244, true, ColorAndFinishLambda(tintUrl, label, spec, 1)),
                    p3,
                    27648,
                    6,
                )
                p3.endReplaceGroup()
            }
            else -> run {
                // In this mode the list items are images, and source is the product they belong
                // to.
                val image = specs[p2] as AiCatalogImage
                p3.startReplaceGroup(-1882091605)
                val imgRef = image.storagePath
                val url = resolver.resolveUrl(imgRef)
                p3.startReplaceGroup(-1224400529)
                val product = source as AiCatalogProduct
                val changed = p3.changed(url) or p3.changed(image) or p3.changed(product)
                var onClick = p3.rememberedValue()
                if (changed || onClick === Composer.Empty) {
                    onClick = ProductSelectAction(url, image, product, selection as O.a0_2<*>, draft as O.a0_2<*>)
                    p3.updateRememberedValue(onClick)
                }
                p3.endReplaceGroup()
                renderGradientPanel(
                    Modifier.clickable(enabled = url != null, onClick = onClick as () -> Unit),
                    false,
                    null,
                    PaddingValues(11.dp),
                    composableLambda(p3, -1112304195, true, catalogImageContent(url, image)),
                    p3,
                    27648,
                    6,
                )
                p3.endReplaceGroup()
            }
        }
    }
}
