/*
 * The AI product catalog (AppScreen.AI_CATALOG), made of the catalog's pieces: the bundle of
 * products, variants, specs and images is loaded from the backend (runCatalogSync; the error's
 * retry loads it again), a colour filter narrows the products (ColorAndFinishLambda kind 0), and
 * each product is a card (ProductCardContent). The opened product shows its variants
 * (ProductVariantPanel, whose button builds the ConfiguratorPreset and hands it to
 * onPresetPicked), its photos and its catalog views (CatalogItemContent); a tapped picture opens
 * full screen (CartItemsContent kind 1).
 */
package app.cad.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.AiCatalogBundle
import app.auth.CatalogRemoteSource
import app.configurator.ConfiguratorUtils
import pl.lanbetix.app.data.model.AiCatalogProduct
import pl.lanbetix.app.data.model.ConfiguratorPreset
import theme.AppColors

@Composable
fun AiCatalogScreen(repository: CatalogRemoteSource, onHome: () -> Unit, onPresetPicked: (ConfiguratorPreset) -> Unit) {
    val reload = remember { mutableIntStateOf(0) }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val bundle = remember { mutableStateOf<AiCatalogBundle?>(null) }
    val colorFilter = remember { mutableStateOf<String?>(null) }
    // The opened product, its chosen variant's id, and the picture shown full screen with its caption.
    val selectedProduct = remember { mutableStateOf<Any?>(null) }
    val variantId = remember { mutableStateOf<Any?>(null) }
    val previewUrl = remember { mutableStateOf<Any?>(null) }
    val caption = remember { mutableStateOf<Any?>("") }
    LaunchedEffect(reload.intValue) { runCatalogSync(repository, loading, error, bundle) }

    val catalog = bundle.value
    val colors = ArrayList(catalog?.specs.orEmpty().mapNotNull { it.colorName }.distinct())
    // A colour keeps the products that have a catalog view in it.
    val products = ArrayList(
        catalog?.products.orEmpty().filter { product ->
            colorFilter.value == null || catalog!!.specs.any { it.productId == product.id && it.colorName == colorFilter.value }
        },
    )
    val product = selectedProduct.value as AiCatalogProduct?
    Box(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onHome) { TintPresets.primaryTint(currentComposer, 0) }
                    Text("Katalog AI produktów", color = AppColors.TextPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
            }
            if (loading.value) item { CircularProgressIndicator() }
            if (error.value != null) item { ErrorContentLambda(error, reload as O.e0_2, 0).invoke(currentComposer, 0) }
            if (catalog != null) {
                item { ColorAndFinishLambda(colors, colors, colorFilter, 0).invoke(this, currentComposer, 0) }
                items(products.size) { index ->
                    ProductCardContent(products, catalog, repository, selectedProduct, variantId, previewUrl).invoke(this, index, currentComposer, 0)
                }
                if (product != null) {
                    val variants = ArrayList(catalog.variants.filter { it.productId == product.id })
                    val variant = variants.firstOrNull { it.id == variantId.value }
                    item {
                        ConfiguratorUtils.SectionCard(product.name) {
                            ProductVariantPanel(variantId, previewUrl, onPresetPicked, variants, product, variant).invoke(currentComposer, 0)
                        }
                    }
                    val photos = catalog.images.filter { it.productId == product.id }
                    items(photos.size) { index ->
                        CatalogItemContent(photos, repository, product, previewUrl, caption).invoke(this, index, currentComposer, 0)
                    }
                    // The catalog views of the chosen variant, each with its own picture or the one filed under it.
                    val views = catalog.specs.filter { it.variantId == variant?.id }
                    val picturesBySpec = LinkedHashMap(catalog.images.filter { it.catalogSpecId != null }.associateBy { it.catalogSpecId })
                    items(views.size) { index ->
                        CatalogItemContent(views, picturesBySpec, repository, previewUrl, caption).invoke(this, index, currentComposer, 0)
                    }
                }
            }
        }
        if (previewUrl.value != null) CartItemsContent(previewUrl, caption, 1)()
    }
}
