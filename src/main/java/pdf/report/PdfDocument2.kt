/*
 * The data one report PDF is drawn from: header texts, summary, specification and contact rows,
 * the file name, and the drawing for the main panel, which is one of the three kinds below.
 */
package pdf.report

import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.domain.BendStep
import pl.lanbetix.app.domain.BomLine
import pl.lanbetix.app.domain.CadDimension
import pl.lanbetix.app.domain.CadDrilling
import pl.lanbetix.app.domain.CadLine
import pl.lanbetix.app.domain.CadProProject
import pl.lanbetix.app.domain.ExpandedMember
import pl.lanbetix.app.domain.HydraulicSummary
import pl.lanbetix.app.domain.NestedBar
import pl.lanbetix.app.domain.WeldPoint

data class PdfDocument2(
    val title: String,
    val subtitle: String,
    val headline: String,
    val detail: String,
    val specifications: List<Pair<String, String>>,
    val contacts: List<Pair<String, String>>,
    val fileName: String,
    val documentLabel: String,
    val drawing: ReportDrawing,
)

/** What the main panel of a report draws. */
sealed interface ReportDrawing

/** An order card's railing or gate; lengths are centimetres, despite the names. */
data class OrderSummary(
    val title: String,
    val productKind: ProductKind,
    val layout: AngularLayout,
    val widthMm: Double,
    val heightMm: Double,
    val styleType: StyleType,
    val slatCount: Int?,
    val slatsVertical: Boolean,
    val topOpen: Boolean,
    val gateOpening: GateOpening?,
    val hasLock: Boolean,
    val colorArgb: Long,
    val colorName: String,
    val finish: String,
    val profile: String,
    val prices: Map<String, Double> = emptyMap(),
    val heightStairs: Double? = null,
    val angle: Double = 0.0,
    val glassType: String = "",
    val infillType: String = "",
    val items: List<OrderSummary> = emptyList(),
) : ReportDrawing

/** A CAD workspace project's plan with its cut bars. */
data class CadDrawingData(
    val title: String,
    val subtitle: String,
    val members: List<ExpandedMember>,
    val lines: List<CadLine>,
    val dimensions: List<CadDimension>,
    val drillings: List<CadDrilling>,
    val bars: List<NestedBar>,
    val areaM2: Double,
) : ReportDrawing

/** A CAD Pro pipe installation with its bends, welds, bill of materials and hydraulics. */
data class PipeSpoolData(
    val project: CadProProject,
    val bends: List<BendStep>,
    val welds: List<WeldPoint>,
    val bom: List<BomLine>,
    val hydraulic: HydraulicSummary,
) : ReportDrawing
