/*
 * Renders one of three Compose forms, picked by the variant: the steel price table (0), the Inox
 * price table (1), or the segment and height form (2). The first two share one structure: an
 * update chip that runs a MaterialSelectAction, then one price field per entry in
 * LanbetixConstants.PROFILE_SHAPES, read from a shared SnapshotStateMap. The form variant shows
 * layout chips, then segment fields and height fields chosen by the current AngularLayout. All
 * inputs arrive through generic slots that each branch casts to its own types, so callers must
 * fill the slots to match the variant.
 */
package app.cad.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.configurator.ConfiguratorUtils
import app.auth.CatalogRemoteSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import app.ui.dashboard.renderOptionChip
import theme.AppColors
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.LanbetixConstants
import pl.lanbetix.app.data.model.Workshop

/**
 * Slots are typed Any? and reinterpreted per variant; a plain class mismatch throws
 * ClassCastException during composition, while generic MutableState and lambda casts are unchecked
 * and fail only when a value is used.
 */
@Suppress("UNCHECKED_CAST")
internal class ProfilePricesContent(
    private val firstState: Any?,
    private val secondState: Any?,
    private val thirdState: Any?,
    private val fourthState: Any?,
    private val fifthState: Any?,
    private val sixthState: Any?,
    private val layoutState: Any?,
    private val seventhState: Any?,
    private val variant: Int
) {
    /**
     * Always builds variant 2 and routes the layout state into the layout slot; variants 0 and 1
     * are reachable only through the primary constructor.
     */
    constructor(
        layoutState: MutableState<AngularLayout>,
        firstState: MutableState<String>,
        secondState: MutableState<String>,
        thirdState: MutableState<String>,
        fourthState: MutableState<String>,
        fifthState: MutableState<String>,
        sixthState: MutableState<String>,
        seventhState: MutableState<String>,
    ) : this(firstState, secondState, thirdState, fourthState, fifthState, sixthState, layoutState, seventhState, 2)

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Content() {
        when (variant) {
            0 -> {
                val loadingState = layoutState as MutableState<String?>
                // The label shows the progress text only while the loading key equals steel_black,
                // whereas the chip is enabled only while the key is null.
                val label = if (loadingState.value != "steel_black") {
                    "Aktualizuj ze strony (STAWEX)"
                } else "Pobieranie cen..."
                val enabled = loadingState.value == null
                val icon = Icons.Filled.Refresh
                val color = AppColors.ButtonColor
                val modifier = Modifier.fillMaxWidth(1f)
                val scope = firstState as CoroutineScope
                val repository = secondState as CatalogRemoteSource
                val slug = thirdState as String
                val workshop = fourthState as Workshop
                val onWorkshopUpdated = fifthState as (String) -> Unit
                val onMessage = sixthState as (String) -> Unit
                // Keyed on the scope, repository, slug, workshop and both callbacks, so the
                // click handler is rebuilt whenever any of them changes between recompositions.
                val onClick = remember(scope, repository, slug, workshop, onWorkshopUpdated, onMessage) {
                    MaterialSelectAction(scope, repository, slug, workshop, loadingState, onWorkshopUpdated, onMessage, 0)
                }
                renderOptionChip(label, onClick, modifier, enabled, containerColor = color, icon = icon)
                for (shape in LanbetixConstants.PROFILE_SHAPES) {
                    // For a shape such as 40x40 the label reads Profil 40×40 mm (zł/mb); every
                    // lowercase x is replaced.
                    val fieldLabel = "Profil ${shape.replace("x", "×")} mm (zł/mb)"
                    val prices = seventhState as SnapshotStateMap<String, String>
                    // A shape with no entry in the map shows an empty field instead of failing.
                    val price = prices[shape] ?: ""
                    // One change handler is remembered per map and shape pair, so each row keeps
                    // its own handler across recompositions.
                    val onChange = remember(prices, shape) {
                        MapPutCallback(prices, shape, 2)
                    }
                    ConfiguratorUtils.LabeledTextField(fieldLabel, price, onChange)
                }
            }

            // Mirrors variant 0 for the Inox table; only the loading key, label prefix and numeric
            // arguments to the action and handler differ.
            1 -> {
                val loadingState = layoutState as MutableState<String?>
                val label = if (loadingState.value != "steel_inox") {
                    "Aktualizuj ze strony (Inox)"
                } else "Pobieranie cen..."
                val enabled = loadingState.value == null
                val icon = Icons.Filled.Refresh
                val color = AppColors.ButtonColor
                val modifier = Modifier.fillMaxWidth(1f)
                val scope = firstState as CoroutineScope
                val repository = secondState as CatalogRemoteSource
                val slug = thirdState as String
                val workshop = fourthState as Workshop
                val onWorkshopUpdated = fifthState as (String) -> Unit
                val onMessage = sixthState as (String) -> Unit
                val onClick = remember(scope, repository, slug, workshop, onWorkshopUpdated, onMessage) {
                    MaterialSelectAction(scope, repository, slug, workshop, loadingState, onWorkshopUpdated, onMessage, 2)
                }
                renderOptionChip(label, onClick, modifier, enabled, containerColor = color, icon = icon)
                for (shape in LanbetixConstants.PROFILE_SHAPES) {
                    val fieldLabel = "Inox ${shape.replace("x", "×")} mm (zł/mb)"
                    val prices = seventhState as SnapshotStateMap<String, String>
                    val price = prices[shape] ?: ""
                    val onChange = remember(prices, shape) {
                        MapPutCallback(prices, shape, 4)
                    }
                    ConfiguratorUtils.LabeledTextField(fieldLabel, price, onChange)
                }
            }

            else -> {
                // The fifth, sixth and seventh slots are cast only inside the branches that read
                // them, so they must hold a MutableState only when their field can appear.
                val layout = layoutState as MutableState<AngularLayout>
                val segmentA = firstState as MutableState<String>
                val segmentB = secondState as MutableState<String>
                val startHeight = thirdState as MutableState<String>
                val endHeight = fourthState as MutableState<String>
                // The layout chips render in a wrapping row with 8 dp gaps both horizontally and
                // vertically, above all the fields.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    with(LayoutChipsContent(layout, segmentA, segmentB, startHeight, endHeight)) {
                        Content()
                    }
                }
                // Segment A is always shown; under STAIRS its label names the horizontal part
                // instead.
                val labelA = if (layout.value == AngularLayout.STAIRS) "Część pozioma A (mm)" else "Segment A (mm)"
                // Each setter is remembered without keys, so it stays bound to the state object
                // seen at this call site's first composition.
                ConfiguratorUtils.LabeledTextField(labelA, segmentA.value, remember { StateSetter(segmentA, 9) })
                // Fields B, C and D each appear only when the layout's segments contain that
                // letter; segments holding A, B and C show three segment fields and skip D.
                if (layout.value.segments.contains("B")) {
                    val labelB = if (layout.value == AngularLayout.STAIRS) "Część pod kątem B (mm)" else "Segment B (mm)"
                    ConfiguratorUtils.LabeledTextField(labelB, segmentB.value, remember { StateSetter(segmentB, 10) })
                }
                if (layout.value.segments.contains("C")) {
                    val segmentC = fifthState as MutableState<String>
                    ConfiguratorUtils.LabeledTextField("Segment C (mm)", segmentC.value, remember { StateSetter(segmentC, 11) })
                }
                if (layout.value.segments.contains("D")) {
                    val segmentD = sixthState as MutableState<String>
                    ConfiguratorUtils.LabeledTextField("Segment D (mm)", segmentD.value, remember { StateSetter(segmentD, 12) })
                }
                // STAIRS swaps the single railing height for start and end heights H1 and H2;
                // every other layout reads the seventh slot instead.
                if (layout.value == AngularLayout.STAIRS) {
                    ConfiguratorUtils.LabeledTextField("Wysokość początkowa H1 (mm)", startHeight.value, remember { StateSetter(startHeight, 13) })
                    ConfiguratorUtils.LabeledTextField("Wysokość końcowa H2 (mm)", endHeight.value, remember { StateSetter(endHeight, 14) })
                } else {
                    val railingHeight = seventhState as MutableState<String>
                    ConfiguratorUtils.LabeledTextField("Wysokość balustrady (mm)", railingHeight.value, remember { StateSetter(railingHeight, 15) })
                }
            }
        }
    }
}
