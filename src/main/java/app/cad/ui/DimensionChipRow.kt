/*
 * Draws a flow row of chips for a list of dimension strings, highlighting the one equal to
 * selected and giving each a remembered callback that holds the shared selection state.
 */
package app.cad.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import widgets.Chips

/**
 * Flow-row content with one selectable chip per dimension option, shown with "×".
 */
class DimensionChipRow(
    val options: List<String>,
    val selected: String?,
    val selection: MutableState<Any?>,
    val mode: Int,
) : Function3<FlowRowScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: FlowRowScope, p2: Composer, p3: Int) {
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        when (mode) {
            0 -> run {
                options.forEach { value ->
                    val text = value.replace("x", "×")
                    // The highlight comes from the selected value fixed at construction, not from
                    // selection.value, so it follows the state only when the caller builds a new
                    // instance.
                    val isSelected = selected == value
                    p2.startReplaceGroup(-1633490746)
                    val changed = p2.changed(value)
                    var onClick = p2.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        // The two branches differ only in the third argument, 3 here and 4
                        // otherwise, and any mode other than 0 takes the second.
                        onClick = SetValueAction(value, selection, 3)
                        p2.updateRememberedValue(onClick)
                    }
                    p2.endReplaceGroup()
                    Chips.choiceChip(text, isSelected, onClick as () -> Unit, null, p2, 0, 24)
                }
            }
            else -> run {
                options.forEach { value ->
                    val text = value.replace("x", "×")
                    val isSelected = selected == value
                    p2.startReplaceGroup(-1633490746)
                    val changed = p2.changed(value)
                    var onClick = p2.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = SetValueAction(value, selection, 4)
                        p2.updateRememberedValue(onClick)
                    }
                    p2.endReplaceGroup()
                    Chips.choiceChip(text, isSelected, onClick as () -> Unit, null, p2, 0, 24)
                }
            }
        }
    }
}
