/*
 * Renders a read-only text summary of the current configuration, followed by a chip that opens the
 * PDF preview. Every line reads the MutableState values during composition, so changes to those
 * states elsewhere recompose the summary. The chip's click handler is a PriceRecalcAction built
 * from the same states plus the plain values passed in. It is remembered against those values, so
 * a new action is created only when one of them changes.
 */
package app.cad.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.configurator.ConfiguratorUi.pictureAsPdfIcon
import app.ui.dashboard.renderOptionChip
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.RalColor
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.domain.QstalPriceResult
import theme.AppColors

// Summary of the current configuration with the PDF preview button.
internal class SummaryContent(
    private val lengthFactor: Double,
    private val areaFactor: Double,
    private val frameCount: Int,
    private val layoutState: MutableState<AngularLayout>,
    private val height1State: MutableState<String>,
    private val height2State: MutableState<String>,
    private val heightState: MutableState<String>,
    private val constructionState: MutableState<String>,
    private val constructionDetailState: MutableState<String>,
    private val finishState: MutableState<String>,
    private val finishDetailState: MutableState<String>,
    private val glassState: MutableState<String>,
    private val glassDetailState: MutableState<String>,
    private val fillDetailState: MutableState<String>,
    private val fillState: MutableState<String>,
    private val fillColorState: MutableState<String>,
    private val fillExtraState: MutableState<String>,
    private val onMessage: (String) -> Unit,
    private val context: Context,
    private val profileName: String,
    private val labels: Map<String, Double>,
    private val ralColor: RalColor,
    private val styleType: StyleType,
    private val workshop: Workshop,
    private val priceResult: QstalPriceResult?,
    private val glazed: Boolean,
) {
    @Composable
    operator fun invoke() {
        Text("Układ: ${layoutState.value.label}", color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
        // The formatter is rebuilt only when the labels map changes. It serves as the joinToString
        // transform, so each segment becomes one formatted label; for example, three segments give
        // three labels separated by " · ".
        val formatSegment = remember(labels) { MmLabelFormatter(labels, 1) }
        Text("Segmenty: ${layoutState.value.segments.joinToString(" · ", transform = formatSegment)}", color = AppColors.textSecondary, fontSize = 13.sp)
        // The STAIRS layout shows two heights, H1 then H2, with a fixed 35° angle in the text.
        // Every other layout shows the single height state.
        Text(
            text = if (layoutState.value == AngularLayout.STAIRS) "Wysokość: H1=${height1State.value} mm → H2=${height2State.value} mm (kąt 35°)" else "Wysokość: ${heightState.value} mm",
            color = AppColors.textSecondary, fontSize = 13.sp)
        Text("Konstrukcja: ${constructionState.value} (${constructionDetailState.value})", color = AppColors.textSecondary, fontSize = 13.sp)
        // The finish detail is appended only when the finish equals that exact powder-coating
        // string; any other finish shows its name alone.
        Text(
            text = "Wykończenie: ${finishState.value}" + if (finishState.value == "Malowanie proszkowe") " · ${finishDetailState.value}" else "",
            color = AppColors.textSecondary, fontSize = 13.sp)
        // When glazed, the glass type and detail are shown; otherwise the text shows the frame
        // count times the profile name, for example "4 × " followed by the name.
        Text(
            text = "Wypełnienie: " + if (glazed) "Szkło ${glassState.value} (${glassDetailState.value})" else "$frameCount × $profileName (${fillDetailState.value})",
            color = AppColors.textSecondary, fontSize = 13.sp)
        // With no price result the length prints as 0.00, and 3.5 prints as 3.50. Because no
        // locale is given, %.2f uses the device's default locale for the decimal separator.
        Text("Łączna długość: " + String.format("%.2f", *arrayOf(priceResult?.mb ?: 0.0)) + " mb", color = AppColors.accent, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
        renderOptionChip(
            label = "Podgląd PDF z rysunkiem 2D/3D",
            onClick = remember(priceResult, labels, lengthFactor, areaFactor, styleType.ordinal, frameCount, ralColor, context, workshop, glazed, profileName, onMessage) {
                PriceRecalcAction(priceResult, lengthFactor, labels, areaFactor, styleType, frameCount, ralColor, context, workshop, glazed, profileName, layoutState, constructionState, fillDetailState, finishState, finishDetailState, glassState, glassDetailState, constructionDetailState, height1State, height2State, heightState, fillState, fillColorState, fillExtraState, onMessage, 1) as () -> Unit },
            modifier = Modifier.fillMaxWidth(1.0f),
            enabled = priceResult != null,
            selected = false,
            containerColor = AppColors.accent,
            icon = pictureAsPdfIcon())
    }
}
