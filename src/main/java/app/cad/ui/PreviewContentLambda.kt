/*
 * Builds Compose content lambdas for cards and chip rows, each taking its data as parameters and
 * returning a block for a Column or FlowRow scope. The chip rows read the selection from a
 * MutableState, so a click that writes that state recomposes the row and moves the highlight.
 */
package app.cad.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.dashboard.renderSelectableChip as ChoiceChip
import theme.AppColors.TextSecondary as SecondaryText
import coil.compose.AsyncImage
import pl.lanbetix.app.data.model.AiCatalogImage
import pl.lanbetix.app.data.model.MaterialType

/** Card content: the catalog image, when a URL is known, followed by its caption. */
internal fun catalogImageContent(imageUrl: String?, image: AiCatalogImage): @Composable ColumnScope.() -> Unit = {
    if (imageUrl != null) {
        // The image appears only when imageUrl is non-null and is cropped into a full-width box
        // 195 dp high with rounded corners. The caption below is always shown.
        AsyncImage(
            model = imageUrl,
            contentDescription = image.altText,
            modifier = Modifier.fillMaxWidth().height(195.dp).clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop,
        )
    }
    Text(image.altText ?: "Zdjęcie produktu", color = SecondaryText, fontSize = 12.sp)
}

/** Row of chips, one per material type, marking the currently selected one. */
@OptIn(ExperimentalLayoutApi::class)
internal fun materialChipsContent(
    selectedMaterial: MutableState<MaterialType>,
    finishState: MutableState<*>,
): @Composable FlowRowScope.() -> Unit = {
    for (type in MaterialType.entries) {
        // The click lambda is remembered per material type, so each chip keeps the same instance
        // across recompositions. selectMaterial also receives finishState.
        val onClick = remember(type) { { selectMaterial(type, selectedMaterial, finishState) } }
        ChoiceChip(type.label, selectedMaterial.value == type, onClick)
    }
}

/** Card content: a title followed by [content]. */
internal fun titledCardContent(title: String, content: @Composable () -> Unit): @Composable ColumnScope.() -> Unit = {
    Text(title, color = SecondaryText, style = MaterialTheme.typography.titleMedium)
    content()
}

/** Row of chips, one per option, where a click selects that option. */
@OptIn(ExperimentalLayoutApi::class)
internal fun optionChipsContent(
    options: List<String>,
    selected: MutableState<String>,
): @Composable FlowRowScope.() -> Unit = {
    for (option in options) {
        // Options are compared as strings, so duplicate entries in options all show as selected
        // together.
        val onClick = remember(option) { { selected.value = option } }
        ChoiceChip(option, selected.value == option, onClick)
    }
}

/** Picks [material]; a finish that it doesn't allow falls back to powder coating (UiEventHandlers kind 7). */
internal fun selectMaterial(material: MaterialType, selectedMaterial: MutableState<MaterialType>, finish: MutableState<*>) {
    UiEventHandlers(material, selectedMaterial, finish, 7).invoke()
}
