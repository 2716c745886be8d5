/*
 * Renders one selectable chip per AngularLayout entry inside a FlowRow, marking as selected the
 * one equal to the shared selectedLayout state. Each chip's click handler is a PipeEditAction
 * built from that chip's layout and the shared state holders, so a click updates state read by the
 * rest of the configurator.
 */
package app.cad.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.dashboard.renderSelectableChip
import pl.lanbetix.app.data.model.AngularLayout

class LayoutChipsContent(
    private val selectedLayout: MutableState<AngularLayout>,
    private val categoryState: MutableState<String>,
    private val profileState: MutableState<String>,
    private val directionState: MutableState<String>,
    private val steelFillState: MutableState<String>
) {
    @Composable
    fun FlowRowScope.Content() {
        AngularLayout.entries.forEach { layout ->
            renderSelectableChip(
                label = layout.label,
                selected = selectedLayout.value == layout,
                onClick = remember(layout) {
                    // Keyed on the layout, remember keeps the same action object across
                    // recompositions, so each chip gets a stable onClick that is rebuilt only if
                    // its layout changes.
                    PipeEditAction(layout, selectedLayout, categoryState, profileState, directionState, steelFillState, 4)
                }
            )
        }
    }
}
