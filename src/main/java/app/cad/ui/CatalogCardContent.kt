/*
 * Lays out the bodies of two catalog cards inside a Column: a product card with an optional
 * cropped thumbnail, a cleaned-up name, an optional short description, variant and visualisation
 * counts and an open button, and a drilling-template card with a name, an optional description and
 * a use button. Neither function changes state itself. The button callbacks pass the caller's
 * MutableState holders on to openCatalogProduct or applyDrillingTemplate, so the caller owns that
 * state.
 */
package app.cad.ui

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import theme.AppColors
import pl.lanbetix.app.data.model.AiCatalogImage
import pl.lanbetix.app.data.model.AiCatalogProduct
import pl.lanbetix.app.data.model.AiCatalogVariant
import pl.lanbetix.app.data.model.DrillingTemplateRow
import pl.lanbetix.app.domain.CadProject
import pl.lanbetix.app.domain.ExpandedMember

/**
 * visuals is only counted here, so its element type does not matter. The three MutableState
 * holders are never read in this body and only reach openCatalogProduct.
 */
@Composable
private fun ColumnScope.CatalogCardContent(
    thumbSrc: String?,
    productImage: AiCatalogImage?,
    product: AiCatalogProduct,
    variants: List<AiCatalogVariant>,
    visuals: List<*>,
    selectedProduct: MutableState<*>,
    selectedVariantId: MutableState<*>,
    previewUrl: MutableState<*>,
) {
    // When thumbSrc is null the image block is skipped and the title sits at the top of the card.
    // The alt text falls back to the product name when productImage or its altText is null.
    if (thumbSrc != null) {
        ImageBlock(
            src = thumbSrc,
            alt = productImage?.altText ?: product.name,
            modifier = Modifier.fillMaxWidth().height(170.dp).clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop
        )
    }

    // Seed entries carry a "[SEED]" prefix that is hidden from the title
    Text(
        text = product.name.replace(Regex("^\\[SEED]\\s*", RegexOption.IGNORE_CASE), ""),
        color = AppColors.TextPrimary,
        fontWeight = FontWeight.Bold
    )
    // Copying the value into a local lets the null-or-blank check smart-cast it to String for the
    // Text below. A description made only of spaces is hidden as well.
    val shortDescription = product.shortDescription
    if (!shortDescription.isNullOrBlank()) {
        Text(
            text = shortDescription,
            color = AppColors.TextSecondary,
            fontSize = 12.sp
        )
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Warianty: ${variants.size} · Wizualizacje: ${visuals.size}",
            color = AppColors.Accent,
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace
        )
        // Keyed on product and variants, remember keeps one lambda instance across recompositions
        // until either of them changes.
        val onOpen = remember(product, variants) {
            { openCatalogProduct(product, variants, selectedProduct, selectedVariantId, previewUrl) }
        }
        ActionButton(
            label = "Otwórz →",
            onClick = onOpen,
            color = AppColors.Accent
        )
    }
}

/**
 * members and preferences are not read here. Together with the four state holders, they only
 * travel into applyDrillingTemplate when the button is pressed.
 */
@Composable
private fun ColumnScope.CatalogDrillTableCard(
    members: List<ExpandedMember>,
    preferences: SharedPreferences,
    onMessage: (String) -> Unit,
    template: DrillingTemplateRow,
    selectedId: MutableState<*>,
    project: MutableState<*>,
    undo: MutableState<*>,
    redo: MutableState<*>,
) {
    Row(
        modifier = Modifier.padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the row width the button leaves free, so a long
        // name wraps instead of pushing the button out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = template.name,
                color = AppColors.TextPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            if (!template.description.isNullOrBlank()) {
                Text(
                    text = template.description,
                    color = AppColors.TextSecondary,
                    fontSize = 11.sp
                )
            }
        }
        val onApply = remember(members, preferences, onMessage, template) {
            {
                applyDrillingTemplate(
                    selectedId,
                    project,
                    undo,
                    redo,
                    onMessage,
                    preferences,
                    members,
                    template
                )
            }
        }
        TextButton(onClick = onApply) {
            Text(text = "Użyj")
        }
    }
}

/** The product card's body, as the catalog list builds it (ProductCardContent). */
internal fun ProductCardPreview(
    thumbSrc: String?,
    productImage: AiCatalogImage?,
    product: AiCatalogProduct,
    variants: List<AiCatalogVariant>,
    visuals: List<*>,
    selectedProduct: MutableState<*>,
    selectedVariantId: MutableState<*>,
    previewUrl: MutableState<*>,
): @Composable ColumnScope.() -> Unit = {
    CatalogCardContent(thumbSrc, productImage, product, variants, visuals, selectedProduct, selectedVariantId, previewUrl)
}

/** Opens [product]: it becomes the selected product with its first variant, and the image preview closes. */
internal fun openCatalogProduct(
    product: AiCatalogProduct,
    variants: List<*>,
    selectedProduct: MutableState<*>,
    selectedVariantId: MutableState<*>,
    previewUrl: MutableState<*>,
) {
    ProductSelectAction(product, ArrayList(variants), selectedProduct, selectedVariantId, previewUrl, 0).invoke()
}

/** A small text button in [color]. */
@Composable
internal fun ActionButton(label: String, onClick: () -> Unit, color: Color) {
    TextButton(onClick = onClick) { Text(label, color = color, fontSize = 12.sp, fontWeight = FontWeight.SemiBold) }
}

/** The catalog's image (coil's AsyncImage). */
@Composable
internal fun ImageBlock(src: String, alt: String?, modifier: Modifier, contentScale: ContentScale) =
    AsyncImage(src, alt, modifier, contentScale = contentScale)

/**
 * Applies [template] as a drilling to the selected member: CadToolbarActionDispatcher's kind-3 rule
 * (which the workspace's Zastosuj calls too), whose arguments come in this order: selected id, project, undo,
 * redo, message sink, preferences, members, template.
 */
@Suppress("UNCHECKED_CAST")
internal fun applyDrillingTemplate(
    selectedId: MutableState<*>,
    project: MutableState<*>,
    undo: MutableState<*>,
    redo: MutableState<*>,
    onMessage: Function1<*, *>,
    prefs: SharedPreferences,
    members: List<*>,
    template: DrillingTemplateRow,
) = CadToolbarActionDispatcher(
    selectedId as MutableState<String?>,
    project as MutableState<CadProject>,
    undo as MutableState<List<CadProject>>,
    redo as MutableState<List<CadProject>>,
    onMessage as (String) -> Unit,
    prefs,
    members as List<ExpandedMember>,
    template,
).invoke()
