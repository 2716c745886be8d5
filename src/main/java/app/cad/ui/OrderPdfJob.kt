/*
 * Renders an order-card PDF for a group of configurator requests when the job object is invoked as
 * a plain function. Each stored request is turned back into an OrderSummary for the drawing, and
 * colour, horizontal fill and comb top are recovered from keywords in its notes text. Each request
 * also becomes a short title and dimension line for the item list. The first summary becomes the
 * main order with the rest nested as its items, and everything goes to ReportRenderer together
 * with workshop, price range, status and client contact data. Only failures produce a callback.
 */
package app.cad.ui

import android.content.Context
import pdf.report.OrderSummary
import pdf.report.PdfDocument2
import pdf.report.ReportRenderer
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.LanbetixConstants
import pl.lanbetix.app.data.model.ConfiguratorRequest
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.MaterialType
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.RequestStatus
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.domain.PricingEngine
import java.time.LocalDate

class OrderPdfJob(
    private val requests: List<ConfiguratorRequest>,
    private val context: Context,
    private val workshop: Workshop,
    private val totalMin: Int,
    private val totalMax: Int,
    private val selectedStatus: RequestStatus,
    private val request: ConfiguratorRequest,
    private val onError: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
            val orderSummaries = requests.mapIndexed { index, r ->
                val matchedColor = LanbetixConstants.RAL_COLORS.firstOrNull { color ->
                    color.code != "Do ustalenia" && r.notes?.contains(color.code, ignoreCase = true) == true
                }
                val productLabel = ProductKind.fromDb(r.productType).label.uppercase()
                // Positions are numbered from 1, and a segment label, when present, is appended
                // after a middle dot.
                val productTitle = if (r.segmentLabel == null) "POZ. ${index + 1}: $productLabel" else "POZ. ${index + 1}: $productLabel · ${r.segmentLabel}"
                // The layout is the AngularLayout whose dbValue equals segmentLabel, or STRAIGHT
                // when none does.
                val modelAngle = AngularLayout.entries.find { it.dbValue == r.segmentLabel } ?: AngularLayout.STRAIGHT
                OrderSummary(
                    title = productTitle,
                    productKind = ProductKind.fromDb(r.productType),
                    layout = modelAngle,
                    widthMm = (r.lengthMb * 100).coerceAtLeast(50.0),
                    heightMm = r.heightCm.coerceAtLeast(30.0),
                    styleType = StyleType.fromDb(r.style),
                    slatCount = r.fillPieceCount?.let { it / (r.quantity.coerceAtLeast(1)) },
                    slatsVertical = r.notes?.contains("wypełnienie poziome", ignoreCase = true) != true,
                    topOpen = r.notes?.contains("grzebieniowe", ignoreCase = true) == true,
                    gateOpening = r.gateOpeningType?.let { GateOpening.fromDb(it) },
                    hasLock = r.gateAutomation,
                    colorArgb = matchedColor?.argb ?: 0L,
                    colorName = matchedColor?.displayLabel ?: FinishType.fromDb(r.finish).label,
                    finish = MaterialType.fromDb(r.material).label,
                    profile = r.profileShape,
                )
            }
            // first() throws on an empty list, so the job needs at least one request.
            val mainSummary = orderSummaries.first().copy(items = orderSummaries.drop(1))
            val inQuotes = requests.mapIndexed { index, r ->
                val productLabel = ProductKind.fromDb(r.productType).label
                val orderTitle = "Poz. ${index + 1}: $productLabel"
                // Metres are converted back to centimetres before toMm, so 1.2 m becomes 120 cm
                // and then millimetres.
                val subDescription = "${PricingEngine.toMm(r.lengthMb * 100)}×${PricingEngine.toMm(r.heightCm)} mm · ${r.quantity} szt. · ${MaterialType.fromDb(r.material).label} · ${r.profileShape}"
                Pair(orderTitle, subDescription)
            }

            val byLine = ReportRenderer.renderPdf(
                context,
                PdfDocument2(
                    title = workshop.name,
                    subtitle = listOfNotNull(
                        workshop.contactPhone,
                        workshop.contactEmail
                    ).joinToString(" · "),
                    headline = "${PricingEngine.formatPLN(totalMin)} — ${PricingEngine.formatPLN(totalMax)}",
                    detail = "Status: ${selectedStatus.label} · ${requests.size} poz.",
                    specifications = inQuotes,
                    contacts = listOf(
                        Pair("Klient", request.contactName ?: "—"),
                        Pair("Telefon", request.contactPhone ?: "—"),
                        Pair("E-mail", request.contactEmail ?: "—"),
                    ),
                    fileName = "zlecenie-${request.id.take(8)}-${LocalDate.now()}.pdf",
                    documentLabel = "KARTA ZLECENIA I RYSUNEK TECHNICZNY",
                    drawing = mainSummary
                )
            )
            // A successful result is ignored here, and only the failure message is passed to
            // onError.
            byLine.onFailure { e ->
                onError("Błąd PDF: ${e.message}")
            }
    }
}
