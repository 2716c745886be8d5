/*
 * Fills a flow row with one tappable item per option, and mode chooses the list: 0 uses every
 * ProductKind entry and 1 every AngularLayout entry. Mode 2, and any value outside 0 to 3, uses
 * the RAL colour table drawn as swatches, while 3 uses a fixed list of five names. Each item
 * compares the shared selection state to decide its highlight. Each item also gets a click
 * callback remembered in the composer, so the same object is reused across recompositions until
 * its key changes. Every callback holds the selection state, which is how a tap reaches the
 * caller.
 */
package app.cad.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.cad.ActionThunk
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.LanbetixConstants
import pl.lanbetix.app.data.model.ProductKind
import widgets.Chips

/**
 * Flow-row content with one selectable chip or colour swatch per option;
 * [mode] picks the option set shown.
 */
class OptionChipRowContent(
    val selection: MutableState<Any?>,
    val mode: Int,
) : Function3<FlowRowScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) {
        // The row is skipped only when the 0x11 bits of changed read exactly 16 and the composer
        // allows skipping; any other value, for example 17, redraws every item.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (mode) {
            0 -> run {
                ProductKind.entries.forEach { kind ->
                    val isSelected = selection.value == kind
                    // Each item opens a replace group under the same key, so the remembered
                    // callback sits in its own slot per position; it is rebuilt only when the
                    // ordinal stored for that slot differs or the slot is still empty.
                    composer.startReplaceGroup(-1633490746)
                    val keyChanged = composer.changed(kind.ordinal)
                    // Changing the selection alone does not rebuild the callback, since the key is
                    // the ordinal; only isSelected changes for the chip.
                    var onClick = composer.rememberedValue()
                    if (keyChanged || onClick === Composer.Empty) {
                        onClick = ActionThunk(11, kind, selection)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    Chips.choiceChip(kind.label, isSelected, onClick as () -> Unit, null, composer, 0, 24)
                }
            }
            1 -> run {
                AngularLayout.entries.forEach { layout ->
                    val isSelected = selection.value == layout
                    composer.startReplaceGroup(-1633490746)
                    val keyChanged = composer.changed(layout.ordinal)
                    var onClick = composer.rememberedValue()
                    if (keyChanged || onClick === Composer.Empty) {
                        onClick = ActionThunk(12, layout, selection)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    Chips.choiceChip(layout.label, isSelected, onClick as () -> Unit, null, composer, 0, 24)
                }
            }
            2 -> run {
                LanbetixConstants.RAL_COLORS.forEach { ral ->
                    val isSelected = selection.value == ral.code
                    composer.startReplaceGroup(-1633490746)
                    val keyChanged = composer.changed(ral)
                    var onClick = composer.rememberedValue()
                    if (keyChanged || onClick === Composer.Empty) {
                        // Keyed on the colour entry itself; this branch and the last one differ
                        // only in the third argument, 0 here and 1 there.
                        onClick = RalCodeUpdater(ral, selection, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    Chips.colorSwatch(ral, isSelected, onClick as () -> Unit, null, composer, 0)
                }
            }
            3 -> run {
                arrayOf("Bezbarwne", "Mleczne", "Antracytowe", "Brązowe", "Opti White").forEach { color ->
                    val isSelected = selection.value == color
                    composer.startReplaceGroup(-1633490746)
                    val keyChanged = composer.changed(color)
                    var onClick = composer.rememberedValue()
                    if (keyChanged || onClick === Composer.Empty) {
                        onClick = SetValueAction(color, selection, 7)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    Chips.choiceChip(color, isSelected, onClick as () -> Unit, null, composer, 0, 24)
                }
            }
            else -> run {
                LanbetixConstants.RAL_COLORS.forEach { ral ->
                    val isSelected = selection.value == ral.code
                    composer.startReplaceGroup(-1633490746)
                    val keyChanged = composer.changed(ral)
                    var onClick = composer.rememberedValue()
                    if (keyChanged || onClick === Composer.Empty) {
                        onClick = RalCodeUpdater(ral, selection, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    Chips.colorSwatch(ral, isSelected, onClick as () -> Unit, null, composer, 0)
                }
            }
        }
    }
}
