/*
 * Renders one selectable chip per millimetre value inside a FlowRow, marking as selected the chip
 * whose value exactly equals selectedValue; every variant other than 0 passes 1 to the setter.
 */
package app.cad.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.dashboard.renderSelectableChip

@OptIn(ExperimentalLayoutApi::class)
internal class MmOptionsRow(
    private val values: List<Double>,
    private val selectedValue: Double,
    private val selectedState: MutableState<Double>,
    private val variant: Int
) : Function3<FlowRowScope, Composer, Int, Unit> {
    // The body is a composable lambda run with the composer this content is invoked with, so the
    // object serves as a composable lambda's block (FrameOptionsContent's wall-thickness row).
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }

    private val content: @Composable (FlowRowScope) -> Unit = {
        values.forEach { mm ->
            val label = mm.toString().replace(".", ",") + " mm"
            val selected = selectedValue == mm
            renderSelectableChip(label, selected, remember(mm) { DoubleStateSetter(mm, selectedState, if (variant == 0) 0 else 1) })
        }
    }
}
