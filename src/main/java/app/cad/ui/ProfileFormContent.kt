/*
 * Renders the filling part of an item form and its submit button as a composable body. A row of
 * style tiles decides which option groups appear. A switch and a spacing field appear only when
 * spacing applies. Values such as profileName, thicknessMm and the price results come in through
 * the constructor, while every user choice is written straight into the MutableState holders, so a
 * click only changes state and the next composition reads it back. The primary button gets a
 * remembered PriceRecalculator as its click handler, and the form states and items are handed to
 * it unchanged.
 */
package app.cad.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text as TextBlock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.configurator.ConfiguratorUtils.LabeledTextField
import app.ui.dashboard.renderSelectableChip as SelectableTileButton
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.LanbetixConstants
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.domain.PriceResult
import theme.AppColors

/**
 * Treść formularza z [FlowRow] wyboru wypełnienia i przyciskiem zapisu pozycji.
 */
class ProfileFormContent(
    private val hasSpacing: Boolean,
    private val priceResult: PriceResult?,
    private val priceDraft: PriceResult?,
    private val catalog: Map<*, *>,
    private val lengthMm: Double,
    private val widthMm: Double,
    private val heightMm: Double,
    private val surcharge: Double,
    private val quantity: Int,
    private val materialName: String,
    private val areaFactor: Double,
    private val finish: FinishType,
    private val unitPrice: Double,
    private val profileName: String,
    private val thicknessMm: Double,
    private val onSubmit: (String) -> Unit,
    private val pieceCount: Int,
    private val requiredThickness: Double,
    private val styleState: MutableState<StyleType>,
    private val horizontalFillState: MutableState<Boolean>,
    private val spacingState: MutableState<String>,
    private val diameterState: MutableIntState,
    private val profileOptions: List<String>,
    private val profileState: MutableState<String>,
    private val thicknessOptions: List<Double>,
    private val thicknessState: MutableState<Double>,
    private val cartLabelState: MutableState<String?>,
    private val items: SnapshotStateList<*>,
    private val lengthState: MutableState<ProductKind>,
    private val depthState: MutableState<AngularLayout>,
    private val quantityState: MutableState<String>,
    private val materialState: MutableState<String>,
    private val finishState: MutableState<Boolean>,
    private val marginState: MutableState<GateOpening>,
    private val notesState: MutableState<Boolean>,
    private val priceState: MutableIntState,

) : Function2<Composer, Int, Unit> {

    // When the low two bits of changed equal 2 (no argument changed) and the composer reports it
    // may skip, skipToGroupEnd keeps the previous output and nothing below runs.
    // The body is a composable lambda, run with the composer this content is invoked with.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) { (content as ComposableLambda).invoke(changed, composer, 0) }

    private val content: @Composable (Int) -> Unit = { changed -> val composer = currentComposer
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Shows one tile per StyleType entry, in declaration order, and highlights only
                // the tile equal to styleState. A click writes that entry, and recomposition then
                // switches between the bar-diameter and fill-profile groups below.
                StyleType.entries.forEach { s ->
                    SelectableTileButton(label = s.label, selected = styleState.value == s, onClick = { styleState.value = s })
                }
            }
            // The horizontal-fill switch and the spacing field exist only while hasSpacing is
            // true, and nothing here clears their states when they are hidden.
            if (hasSpacing) {
                Row(
                    modifier = Modifier.fillMaxWidth(fraction = 1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextBlock(text = "Wypełnienie poziome", fontSize = 13.sp, color = AppColors.labelText)
                    Switch(
                        checked = horizontalFillState.value,
                        onCheckedChange = { horizontalFillState.value = it },
                        colors = SwitchDefaults.colors(checkedTrackColor = AppColors.accent),
                    )
                }
                // Spacing is kept as the raw typed String, so empty or non-numeric text goes into
                // spacingState unchecked.
                LabeledTextField(label = "Rozstaw wypełnienia (mm)", value = spacingState.value, onValueChange = { spacingState.value = it })
            }
            // At most one of the two option groups is shown, and any other StyleType shows
            // neither.
            if (styleState.value == StyleType.VERTICAL_BARS) {
                TextBlock(text = "Średnica pręta (mm)", color = AppColors.labelText, style = MaterialTheme.typography.titleMedium)
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // Selection uses exact equality, so a diameterState value missing from
                    // BAR_DIAMETERS leaves every tile unselected until one is clicked.
                    LanbetixConstants.BAR_DIAMETERS.forEach { d ->
                        SelectableTileButton(
                            label = "Ø $d mm",
                            selected = diameterState.intValue == d,
                            onClick = { diameterState.intValue = d },
                        )
                    }
                }
            } else if (styleState.value == StyleType.PROFILE_FILL) {
                TextBlock(text = "Profil wypełnienia (mm)", color = AppColors.labelText, style = MaterialTheme.typography.titleMedium)
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // The highlight compares against the profileName passed into this object, but
                    // a click writes profileState. The tile therefore appears selected only after
                    // the caller recomposes with the new name.
                    profileOptions.forEach { entry ->
                        SelectableTileButton(
                            label = entry,
                            selected = entry == profileName,
                            onClick = { profileState.value = entry },
                        )
                    }
                }
                TextBlock(text = "Grubość ścianki wypełnienia (mm)", color = AppColors.labelText, style = MaterialTheme.typography.titleMedium)
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Works like the profile tiles: thicknessMm decides the highlight by exact
                    // Double equality, and a click writes thicknessState.
                    thicknessOptions.forEach { gr ->
                        SelectableTileButton(
                            label = "${gr.trimZero()} mm",
                            selected = gr == thicknessMm,
                            onClick = { thicknessState.value = gr },
                        )
                    }
                }
            }
            // A non-null cartLabelState changes the text from "Dodaj do koszyka" (add to cart) to
            // "Zapisz zmiany w pozycji" (save changes to the item). Only nullness matters, not the
            // label's content.
            val primaryLabel = if (cartLabelState.value != null) "Zapisz zmiany w pozycji" else "Dodaj do koszyka"
            // The button is enabled only when priceResult is non-null, even though the handler is
            // built from priceDraft.
            val canSubmit = priceResult != null
            // The click handler is remembered against the listed plain values and is rebuilt only
            // when one of them changes. Items and the MutableState holders are not keys, so the
            // same holder objects stay captured and changes to their values never create a new
            // handler.
            ButtonsRow(
                primaryLabel = primaryLabel,
                onPrimary = remember(
                    priceDraft,
                    catalog,
                    lengthMm,
                    widthMm,
                    heightMm,
                    surcharge,
                    quantity,
                    materialName,
                    areaFactor,
                    finish,
                    hasSpacing,
                    unitPrice,
                    profileName,
                    thicknessMm,
                    onSubmit,
                    pieceCount,
                    requiredThickness,
                ) {
                    // The remembered PriceRecalculator instance is itself the onPrimary handler.
                    // It receives the snapshot values above together with items and the form's
                    // state holders.
                    PriceRecalculator(
                        priceDraft,
                        items,
                        catalog,
                        lengthMm,
                        widthMm,
                        heightMm,
                        surcharge,
                        quantity,
                        materialName,
                        areaFactor,
                        finish,
                        hasSpacing,
                        unitPrice,
                        profileName,
                        thicknessMm,
                        onSubmit,
                        pieceCount,
                        requiredThickness,
                        cartLabelState,
                        lengthState,
                        depthState,
                        quantityState,
                        materialState,
                        styleState,
                        diameterState,
                        horizontalFillState,
                        finishState,
                        marginState,
                        notesState,
                        priceState,
                    )
                },
                modifier = Modifier.fillMaxWidth(1f),
                canSubmit = canSubmit,
                icon = submitButtonIcon(),
            )
        }
    }
}
