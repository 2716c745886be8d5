/*
 * Builds one insert row per cart item and sends all of them in a single repository batch call,
 * with two Compose state flags set around the call. The saving flag goes up before any work and
 * comes down once the repository returns. On success requestsSent is set and a confirmation names
 * the workshop; on failure the exception message goes through onMessage instead. Each row's notes
 * field carries a readable summary of the CAD details plus the customer's own notes, which
 * OrderPdfJob later searches for keywords.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.auth.CatalogRemoteSource as ConfiguratorRepository
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.ConfiguratorRequestInsert
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.domain.PricingEngine
import java.util.UUID

suspend fun submitRequests(
    items: List<CartEntry>,
    repository: ConfiguratorRepository,
    profileId: String,
    saving: MutableState<Boolean>,
    workshop: Workshop,
    customerNotes: State<String>,
    customerName: State<String>,
    customerPhone: State<String>,
    customerEmail: State<String>,
    onMessage: (String) -> Unit,
    requestsSent: MutableState<Boolean>,
) {
    saving.value = true
    // A shared batch id is made only when more than one item is sent, so a single request is
    // stored with a null inquiryBatchId, while three items all get the same UUID.
    val batchId = if (items.size > 1) UUID.randomUUID().toString() else null
    val inserts = items.map { item ->
        val cadDesc = buildString {
            // The angled-layout description is written only for railings whose layout is not
            // straight. Stairs also get start and end heights in millimetres, and the end height
            // falls back to heightCm when stairsHeightEndCm is null.
            if (item.productKind == ProductKind.RAILING && item.layout != AngularLayout.STRAIGHT) {
                append("Balustrada kątowa (${item.layout.label}): ")
                append(item.layout.segments.joinToString(", ") { "$it=${item.segmentDimsCm[it]} cm" })
                if (item.layout == AngularLayout.STAIRS) {
                    append(", H1=${PricingEngine.toMm(item.heightCm)} mm, H2=${PricingEngine.toMm(item.stairsHeightEndCm ?: item.heightCm)} mm, kąt=${item.stairsAngleDeg.toInt()}°")
                }
                append(". ")
            }
            append("Grubość ścianki profilu ramy: ${item.wallThicknessMm} mm")
            if (item.style == StyleType.PROFILE_FILL) {
                append("; ścianka wypełnienia: ${item.fillWallThicknessMm} mm")
            }
            if (PricingEngine.isPainted(item.finish)) append("; Kolor: ${item.finishColor}")
            if (item.fillHorizontal) append("; wypełnienie poziome")
            if (item.combTop) append("; ogrodzenie grzebieniowe")
            // The same trimmed customer notes are appended after a line break to every item's
            // notes, and blank notes add nothing.
            if (!customerNotes.value.isBlank()) {
                append("\n${customerNotes.value.trim()}")
            }
        }
        ConfiguratorRequestInsert(
            workshopId = workshop.id,
            productType = item.productKind.dbValue,
            bundleId = batchId,
            segmentLabel = item.segmentLabel,
            quantity = item.quantity,
            lengthMb = item.lengthCm / 100.0,
            heightCm = item.heightCm,
            material = item.material.dbValue,
            finish = item.finish.dbValue,
            style = item.style.dbValue,
            profileShape = item.profileShape,
            fillSpacingCm = item.fillSpacingCm,
            fillBarDiameterMm = item.fillBarDiameterMm,
            fillProfileShape = item.fillProfileShape,
            fillPieceCount = item.price.fillPieceCount,
            gateWidthMb = if (item.productKind == ProductKind.GATE) item.lengthCm / 100.0 else null,
            gateOpeningType = item.gateOpening?.dbValue,
            gateAutomation = item.gateAutomation,
            estimatedPriceMin = item.price.min,
            estimatedPriceMax = item.price.max,
            contactName = customerName.value.trim(),
            contactPhone = customerPhone.value.trim(),
            contactEmail = customerEmail.value.trim().ifBlank { null },

            notes = cadDesc,
        )
    }
    val result = repository.insertRequestBatch(profileId, inserts)
    // The flag is cleared before either outcome is reported, so the UI is no longer busy when the
    // message appears.
    saving.value = false
    if (result.isSuccess) {
        requestsSent.value = true
        onMessage("Wysłano zapytanie do ${workshop.name}")
    }
    // exceptionOrNull is non-null only for a failed result, so at most one of the two messages is
    // sent.
    result.exceptionOrNull()?.let { onMessage("Błąd wysyłki: ${it.message}") }
}
