/*
 * Renders a price-editing section as a composable function object. invoke picks its branch by
 * mode, may show a chip that starts a catalogue price fetch through MaterialSelectAction, then
 * lays out one text field per entry of the shared prices map. The selectedMaterial state is shared
 * between the chip and its action, so its value drives both the chip's label and whether the chip
 * looks selected. Field edits are written back into the same SnapshotStateMap through
 * MapPutCallback, and because the loop reads that map, later changes to it recompose the field
 * list.
 */
package app.cad.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.data.model.Workshop
import app.auth.CatalogRemoteSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.dashboard.renderOptionChip
import theme.AppColors
import app.configurator.ConfiguratorUtils

/**
 * Optional price-update button + one labelled price field per key.
 * Mode 0 shows the aluminium prices, any other mode the bar prices.
 */
class PriceSectionContent(
    private val perMeter: Boolean,
    private val pricingState: CoroutineScope,
    private val priceSource: CatalogRemoteSource,
    private val profileType: String,
    private val workshop: Workshop,
    private val onMaterialChanged: (Any?) -> Unit,
    private val onPriceChanged: (Any?) -> Unit,
    private val prices: SnapshotStateMap<String, String>,
    private val selectedMaterial: MutableState<String?>,
    private val mode: Int,
) : (Composer, Int) -> Unit {
    // The body is a composable lambda, run with the composer and change flags this content is
    // invoked with.
    override fun invoke(composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(composer, changed)
    }

    private val content: @Composable () -> Unit = {
        when (mode) {
            0 -> {
                // When perMeter is true, neither mode draws a fetch chip; only the fields appear.
                if (!perMeter) {
                    // While a fetch for this material runs the button shows a progress label.
                    val label =
                        if (selectedMaterial.value == "aluminum") "Pobieranie cen..." else "Aktualizuj ze strony (Aluminium)"
                    // The chip counts as selected only while selectedMaterial is null. For
                    // example, with the value "aluminum" this branch shows the progress label and
                    // an unselected chip, while the bar branch would show its normal label for the
                    // same value.
                    renderOptionChip(
                        label = label,
                        selected = selectedMaterial.value == null,
                        containerColor = AppColors.accent,
                        onClick =
                            remember(
                                pricingState,
                                priceSource,
                                profileType,
                                workshop,
                                onMaterialChanged,
                                onPriceChanged,
                            ) {
                                // Only the six listed values are remember keys, so a new action is
                                // built only when one of them changes. selectedMaterial is passed
                                // in but not keyed, so the remembered action keeps the state
                                // object it was first given.
                                MaterialSelectAction(
                                    pricingState,
                                    priceSource,
                                    profileType,
                                    workshop,
                                    selectedMaterial,
                                    onMaterialChanged,
                                    onPriceChanged,
                                    1,
                                )
                            },
                        modifier = Modifier.fillMaxWidth(),
                        icon = Icons.Filled.Refresh,
                    )
                }

                // One labelled price field per key.
                for (key in prices.keys) {
                    val value = prices.get(key)
                    // get returns null for a key that is no longer in the map, and the field then
                    // shows empty text.
                    val fieldValue = value ?: ""
                    ConfiguratorUtils.LabeledTextField(
                        label = "Aluminium $key (zł/mb)",
                        value = fieldValue,
                        onValueChange =
                            remember(prices, key) {
                                // Keyed on the map and the key, so each field keeps one callback
                                // across recompositions and gets a new one only if its key or the
                                // map object changes.
                                MapPutCallback(prices, key, 3)
                            },
                    )
                }
            }
            else -> {
                if (!perMeter) {
                    // This follows the same pattern as the aluminium chip, but the progress label
                    // appears only when selectedMaterial holds "bars", and the action is built
                    // with 3 instead of 1.
                    val barsMaterialState = selectedMaterial.value == "bars"
                    val label =
                        if (barsMaterialState) "Pobieranie cen..." else "Aktualizuj ze strony (Pręty zł/kg)"
                    renderOptionChip(
                        label = label,
                        selected = selectedMaterial.value == null,
                        containerColor = AppColors.accent,
                        onClick =
                            remember(
                                pricingState,
                                priceSource,
                                profileType,
                                workshop,
                                onMaterialChanged,
                                onPriceChanged,
                            ) {
                                MaterialSelectAction(
                                    pricingState,
                                    priceSource,
                                    profileType,
                                    workshop,
                                    selectedMaterial,
                                    onMaterialChanged,
                                    onPriceChanged,
                                    3,
                                )
                            },
                        modifier = Modifier.fillMaxWidth(),
                        icon = Icons.Filled.Refresh,
                    )
                }

                // One labelled price field per key.
                for (key in prices.keys) {
                    val value = prices.get(key)
                    val fieldValue = value ?: ""
                    // In this branch perMeter also changes the field label: a per-metre label
                    // built from the key, or else a bar label that embeds the key as a size. The
                    // aluminium branch always uses its per-metre label.
                    val label_1 =
                        if (perMeter) {
                            "$key (z\u0142/mb)"
                        } else {
                            "Pr\u0119t \u00d8$key mm (z\u0142/kg)"
                        }
                    ConfiguratorUtils.LabeledTextField(
                        label = label_1,
                        value = fieldValue,
                        onValueChange =
                            remember(prices, key) {
                                // This differs from the aluminium field callback only in the mode
                                // value passed, 5 instead of 3.
                                MapPutCallback(prices, key, 5)
                            },
                    )
                }
            }
        }
    }
}
