/*
 * Shows one selectable chip for each fill style and highlights the chip equal to the held state.
 * Tapping a chip writes its style into that state, which redraws the whole group.
 */
package app.cad.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import pl.lanbetix.app.data.model.StyleType
import app.ui.dashboard.renderSelectableChip

@Composable
private fun FillStyleChips(
    selectedStyle: MutableState<StyleType>
) {
    StyleType.FILL_STYLES.forEach { style ->
        val selected = selectedStyle.value == style
        renderSelectableChip(
            label = style.label,
            selected = selected,
            onClick = remember(style) { { selectedStyle.value = style } }
        )
    }
}
