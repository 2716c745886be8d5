/*
 * The configurator's first-step chips that ProductOptionsContent (SettingsScreenContent.kt) places
 * in its FlowRows: one per product kind and one per railing layout, the current one selected (the
 * composable form of OptionChipRowContent modes 0 and 1).
 */
package app.cad.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.dashboard.renderSelectableChip
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.ProductKind

@Composable
fun FlowRowScope.ProductKindOptions(productKind: MutableState<ProductKind>) {
    for (kind in ProductKind.entries) {
        renderSelectableChip(kind.label, productKind.value == kind, { productKind.value = kind })
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
fun FlowRowScope.RailingLayoutOptions(railingLayout: MutableState<*>) {
    for (layout in AngularLayout.values()) {
        renderSelectableChip(layout.label, railingLayout.value == layout, { (railingLayout as MutableState<Any?>).value = layout })
    }
}
