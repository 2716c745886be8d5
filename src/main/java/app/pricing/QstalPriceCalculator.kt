/*
 * The Qstal price screen's PDF: turns the current angular-layout configuration and its price range
 * into an order card (OrderSummary inside a PdfDocument2) and hands it to ReportRenderer, which
 * writes the file under the cache's exports folder and shares it. Lengths are centimetres, the
 * form's height fields millimetres.
 */
package app.pricing

import android.content.Context
import androidx.compose.runtime.MutableState
import pdf.report.OrderSummary
import pdf.report.PdfDocument2
import pdf.report.ReportRenderer
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.RalColor
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.domain.PricingEngine
import pl.lanbetix.app.domain.QstalPriceResult
import java.time.LocalDate

/**
 * Builds a PDF quote for a Qstal railing from the price screen's Compose states and reports the
 * outcome as a message. recalculate reads the states once and builds three things: an OrderSummary
 * drawing, specification rows and the client's contacts. It wraps them with the workshop header
 * and the price range in a PdfDocument2 and passes that to ReportRenderer.renderPdf. The stairs
 * layout switches the height source, adds a second height and sets the drawing angle, while the
 * glazed flag switches the infill between glass and slats. Nothing is kept between calls, and the
 * caller hears back only through onMessage.
 */
object QstalPriceCalculator {

    /**
     * Called by PriceRecalcAction (the PDF chips of SummaryContent and QstalPriceScreen) with the
     * screen's states in its fixed order; the outcome is reported through [onMessage].
     */
    @JvmStatic
    fun recalculate(
        heightCm: Double,
        lengthCm: Double,
        pieceCount: Int,
        layoutState: MutableState<AngularLayout>,
        categoryState: MutableState<String>,
        directionState: MutableState<String>,
        finishState: MutableState<String>,
        ralCodeState: MutableState<String>,
        glassState: MutableState<String>,
        glassMountState: MutableState<String>,
        profileState: MutableState<String>,
        height1State: MutableState<String>,
        height2State: MutableState<String>,
        heightState: MutableState<String>,
        nameState: MutableState<String>,
        phoneState: MutableState<String>,
        emailState: MutableState<String>,
        onMessage: (String) -> Unit,
        context: Context,
        fillLabel: String,
        segmentsCm: Map<String, Double>,
        ralColor: RalColor,
        styleType: StyleType,
        workshop: Workshop,
        priceResult: QstalPriceResult,
        glazed: Boolean,
    ) {
        // The layout is read once, so the drawing, the rows and the file name all use the same
        // value even if the state changes meanwhile.
        val layout = layoutState.value
        // This one flag picks the height source, the second height, the 35° angle and the height
        // row's text.
        val stairs = layout == AngularLayout.STAIRS
        // On stairs the drawing's post height is H1 and its low end H2; the form holds millimetres.
        val drawnHeightCm = if (stairs) (height1State.value.toDoubleOrNull() ?: 0.0) / 10.0 else heightCm
        // Glazed railings get no slat count, and non-glazed ones get empty glass fields. Only
        // "Malowanie proszkowe" gives a RAL colour; any other finish gets 0L and its own text as
        // the colour name. On stairs, H2 is converted like H1: "900" gives 90.0, and a non-numeric
        // field gives 0.0.
        val summary = OrderSummary(
            title = "Balustrada ${layout.label}",
            productKind = ProductKind.RAILING,
            layout = layout,
            widthMm = lengthCm,
            heightMm = drawnHeightCm,
            styleType = styleType,
            slatCount = if (glazed) null else pieceCount,
            slatsVertical = directionState.value == "pionowe",
            topOpen = false,
            gateOpening = null,
            hasLock = false,
            colorArgb = if (finishState.value == "Malowanie proszkowe") ralColor.argb else 0L,
            colorName = if (finishState.value == "Malowanie proszkowe") ralColor.displayLabel else finishState.value,
            finish = "${categoryState.value} · ${finishState.value}",
            profile = profileState.value,
            prices = segmentsCm,
            heightStairs = if (stairs) (height2State.value.toDoubleOrNull() ?: 0.0) / 10.0 else null,
            angle = if (stairs) 35.0 else 0.0,
            glassType = if (glazed) glassState.value else "",
            infillType = if (glazed) glassMountState.value else "",
        )
        // The raw form texts are shown as typed, for example "H1=1100 mm · H2=900 mm" on stairs.
        val heights = if (stairs) "H1=${height1State.value} mm · H2=${height2State.value} mm" else "${heightState.value} mm"
        // Rows appear in this order. Each segment's length is looked up by the layout's segment
        // name, with a missing key counting as 0.0, then converted to mm by PricingEngine.toMm.
        // The finish row reuses summary.colorName, so it matches the drawing.
        val specifications = listOf(
            "Układ" to layout.label,
            "Segmenty" to layout.segments.joinToString(" · ") { "$it=${PricingEngine.toMm(segmentsCm[it] ?: 0.0)} mm" },
            "Wysokość" to heights,
            "Konstrukcja" to "${categoryState.value} (${profileState.value})",
            "Wykończenie" to summary.colorName,
            "Wypełnienie" to if (glazed) "Szkło ${glassState.value} (${glassMountState.value})" else "$pieceCount × $fillLabel (${directionState.value})",
        )
        // listOfNotNull drops a missing phone or e-mail, so a workshop with neither gets an empty
        // subtitle. Blank client fields print "—". "%.2f" follows the default locale, so 12.5 mb
        // prints as "12.50" or "12,50". The file name depends only on the layout and today's date.
        val result = ReportRenderer.renderPdf(
            context,
            PdfDocument2(
                title = workshop.name,
                subtitle = listOfNotNull(workshop.contactPhone, workshop.contactEmail).joinToString(" · "),
                headline = "${PricingEngine.formatPLN(priceResult.min)} — ${PricingEngine.formatPLN(priceResult.max)}",
                detail = "Łączna długość: ${String.format("%.2f", priceResult.mb)} mb",
                specifications = specifications,
                contacts = listOf(
                    "Klient" to nameState.value.ifBlank { "—" },
                    "Telefon" to phoneState.value.ifBlank { "—" },
                    "E-mail" to emailState.value.ifBlank { "—" },
                ),
                fileName = "qstal-${layout.dbValue}-${LocalDate.now()}.pdf",
                documentLabel = "WYCENA QSTAL I RYSUNEK TECHNICZNY",
                drawing = summary,
            ),
        )
        // renderPdf returns a Result, and each branch turns it into one user message.
        result.onSuccess { onMessage("Zapisano PDF: ${it.name}") }
            .onFailure { onMessage("Błąd PDF: ${it.message}") }
    }
}
