/*
 * Lays out the summary card of one grouped quote inside a column. It shows a header with the
 * client name, creation time and price range, then a scrollable row of contact and PDF actions.
 * Below that come one preview and cost line per request, the quote notes and the status controls.
 * The quote supplies the header and contact data, while requests supplies the per-item rows.
 * priceMin and priceMax are shown and passed to the PDF export as given, never recomputed here.
 * The four MutableStates (reloadWorkshop's: loading, error, requests, members), repository, scope,
 * groupId (the workshop's slug) and requestIds are only forwarded to RequestStatusChips.
 */
package app.cad.ui

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.CatalogRemoteSource as RequestRepository
import app.cad.preview.ProductPreview
import theme.AppColors
import app.ui.dashboard.SecondaryButton as dashboardActionButton
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.data.model.ConfiguratorRequest
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.MaterialType
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.RequestStatus
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.data.model.WorkshopMember
import pl.lanbetix.app.domain.PricingEngine

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ColumnScope.QuoteSummaryContent(
    requests: List<ConfiguratorRequest>,
    quote: ConfiguratorRequest,
    priceMin: Int,
    priceMax: Int,
    context: Context,
    workshop: Workshop,
    status: RequestStatus,
    onMessage: (String) -> Unit,
    scope: CoroutineScope,
    repository: RequestRepository,
    groupId: String,
    requestIds: ArrayList<String>,
    statusExpanded: MutableState<Boolean>,
    statusUpdating: MutableState<String?>,
    showDeleteDialog: MutableState<List<ConfiguratorRequest>>,
    actionError: MutableState<List<WorkshopMember>>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives this column the width left over, so the price text keeps its natural
        // width at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                quote.contactName ?: "Klient",
                color = AppColors.TextPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            // Keeps the first 16 characters and swaps T for a space. A value shaped
            // "YYYY-MM-DDTHH:MM:SS" becomes "YYYY-MM-DD HH:MM", dropping the seconds and any zone
            // suffix; shorter strings are kept whole by take.
            Text(
                quote.createdAt.take(16).replace("T", " "),
                color = AppColors.TextMuted,
                fontSize = 10.sp,
                fontFamily = FontFamily.Monospace,
            )
        }
        // Shows the range as min – max with an en dash, each side formatted by
        // PricingEngine.formatPLN.
        Text(
            "${PricingEngine.formatPLN(priceMin)} \u2013 ${PricingEngine.formatPLN(priceMax)}",
            color = AppColors.Accent,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
        )
    }
    // Horizontal scrolling lets the buttons run past the screen edge instead of wrapping.
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Contact buttons appear only when the value is non-null and not blank. The phone button
        // uses the number itself as its label.
        quote.contactPhone?.let { phone ->
            if (!phone.isBlank()) {
                dashboardActionButton(phone, onClick = { dialPhone(context, phone) }, icon = Icons.Filled.Call)
            }
        }
        quote.contactEmail?.let { email ->
            if (!email.isBlank()) {
                dashboardActionButton("E-mail", onClick = { sendEmail(context, email) }, icon = Icons.Filled.Email)
            }
        }
        // The PDF button is always shown. It receives the full request list and the same price
        // range as the header.
        dashboardActionButton(
            "PDF 2D/3D",
            onClick = { exportQuotePdf(requests, context, workshop, priceMin, priceMax, status, quote, onMessage) },
            contentColor = AppColors.Accent,
            icon = Icons.Filled.PictureAsPdf,
        )
    }
    requests.forEach { request ->
        val horizontal = request.notes?.contains("wypełnienie poziome", ignoreCase = true) == true
        // The result's totalCost, frameCost and fillCost feed the last line of the description
        // below.
        val cost =
            PricingEngine.estimateMaterialCost(
                workshop = workshop,
                lengthMb = request.lengthMb,
                heightCm = request.heightCm,
                pieceCount = request.quantity,
                material = MaterialType.fromDb(request.material),
                profileShape = request.profileShape,
                style = StyleType.fromDb(request.style),
                fillPieceCount = request.fillPieceCount,
                fillBarDiameterMm = request.fillBarDiameterMm,
                fillProfileSize = request.fillProfileShape,
                fillHorizontal = horizontal,
            )
        // Frame profile length in running metres: two lengths plus two heights per piece
        val runLength = (request.heightCm / 100.0 * 2.0 + request.lengthMb * 2.0) * request.quantity
        val kind = ProductKind.fromDb(request.productType)
        // The preview width is lengthMb in centimetres, floored at 50, and the height is floored
        // at 30. The fill count is split per piece by integer division, with quantity floored at 1
        // so it never divides by zero. For example, 18 pieces over quantity 4 gives 4.
        ProductPreview(
            kind,
            (request.lengthMb * 100.0).coerceAtLeast(50.0),
            request.heightCm.coerceAtLeast(30.0),
            StyleType.fromDb(request.style),
            request.fillPieceCount?.let { it / request.quantity.coerceAtLeast(1) },
            horizontal,
            gateOpening = request.gateOpeningType?.let { GateOpening.fromDb(it) },
            gateAutomation = request.gateAutomation,
            compact = true,
        )
        // A null label prints as empty, which leaves a double space before the colon.
        val segment = request.segmentLabel.orEmpty()
        // Worked example: lengthMb 2.5, heightCm 120 and quantity 2 give runLength (1.2 × 2 + 2.5
        // × 2) × 2 = 14.80 mb, printed with two decimals.
        Text(
            "• ${kind.label} $segment: ${PricingEngine.toMm(request.lengthMb * 100)}×${PricingEngine.toMm(request.heightCm)} mm · " +
                "${request.quantity} szt.\n  Rama: ${request.profileShape} (~${"%.2f".format(runLength)} mb) · " +
                "${MaterialType.fromDb(request.material).label} · ${FinishType.fromDb(request.finish).label}\n" +
                "  Koszt materiału: ~${PricingEngine.formatPLN(cost.totalCost)} (rama ${PricingEngine.formatPLN(cost.frameCost)} + wypeł. ${PricingEngine.formatPLN(cost.fillCost)})",
            color = AppColors.TextSecondary,
            fontSize = 12.sp,
        )
    }
    // The notes are shown only when present and not blank.
    quote.notes?.let { notes ->
        if (!notes.isBlank()) {
            Text(notes, color = AppColors.TextMuted, fontSize = 11.sp)
        }
    }
    HorizontalDivider(color = AppColors.Outline)
    // FlowRow wraps the status controls onto extra lines when the width runs out.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Status changes and deletion go through this call. The expanded, updating, delete-dialog
        // and error states are owned by the caller and only passed through.
        RequestStatusChips(
            statusExpanded,
            statusUpdating,
            showDeleteDialog,
            actionError,
            repository,
            onMessage,
            scope,
            groupId,
            requestIds,
            status,
            workshop,
        )
    }
}
