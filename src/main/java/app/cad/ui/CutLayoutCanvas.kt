/*
 * Draws a plan view into a Compose DrawScope and acts as a function from DrawScope to Unit, so it
 * can be handed straight to a canvas. The layers go down in a fixed order: grid, dashed project
 * lines, members, drillings, dimensions, then the cursor, so each later layer paints over the
 * earlier ones. Every world point in millimetres goes through toOffset with the same originX,
 * originY and scale, so all layers stay aligned when the view pans or zooms. The only state it
 * writes is cursorState, which receives the canvas size.
 */
package app.cad.ui

import android.graphics.DashPathEffect
import android.graphics.Paint
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import theme.AppColors
import app.cad.ui2.roundToIntSafe
import app.cad.ui2.toOffset
import kotlin.math.max
import pl.lanbetix.app.domain.CadDimension
import pl.lanbetix.app.domain.CadProject
import pl.lanbetix.app.domain.ExpandedMember

/** Plan view: grid, dashed reference lines, members with optional numbering, drillings, dimensions and the cursor. */
class CutLayoutCanvas(
    val baseStep: Int,
    val scale: Float,
    val originX: Float,
    val originY: Float,
    val project: CadProject,
    val members: List<ExpandedMember>,
    val dimensions: ArrayList<CadDimension>,
    val cursor: kotlin.Pair<Double, Double>?,
    val cursorState: MutableState<Size>,
    val selectedId: String,
    val linePaint: Paint,
    val dimensionPaint: Paint
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // Remember the current canvas size
        if (drawScope.size.width != cursorState.value.width || drawScope.size.height != cursorState.value.height) {
            // The check compares each dimension separately, so a change in width or height alone
            // updates the stored size.
            cursorState.value = drawScope.size
        }

        val canvasHeight = drawScope.size.height
        val crosshairRadius = 9.toFloat()

        val highlightedMemberWidth = 6.toFloat()

        val leftBorderYOffset = 7.toFloat()

        val edgeSnapPointColor = 4286290616

        val liveFillingStampColor = 4294956469

        val mainEdgeColor = 4292392596

        val simpleFillColor = 4285817167

        val highSaturationCrosshairColor = 4279505167

        val thinStrokeWidth = 0.8f

        val memberBodyStrokeWidth = 1.6f

        val extensionLineStrokeWidth = 1.2f

        val thickestStrokeWidth = 2.2f

        val minimumCadLineThickness = 4.toFloat()

        val cadDimensionArrowSize = 4.toFloat()

        // Grid; the step grows when zoomed out and every fifth line is a major line.
        val zoomBucket = when {
            // Example: at scale 0.1 the middle bucket applies, so with baseStep 50 the step is 100
            // mm and every 500 mm line is major. Below 0.08 the step is four times baseStep.
            scale < 0.08f -> 4
            scale < 0.18f -> 2
            else -> 1
        }
        // The floor of 50 keeps the step at least 50 mm even when baseStep is small, zero or
        // negative, which also keeps the loop step below positive.
        val gridStep = max(50, baseStep * zoomBucket)
        // Visible range in millimetres, found by solving sx = originX + scale * x at the canvas
        // edges. toInt truncates toward zero.
        val visibleMaxXMm = ((drawScope.size.width - originX) / scale).toInt()
        val screenTopMm = (-originY / scale).toInt()
        val screenYMaxMm = ((canvasHeight - originY) / scale).toInt()
        val screenXMinMm = (-originX / scale).toInt()

        // The start is the edge value truncated to a multiple of gridStep, so every drawn line
        // falls on a grid multiple. For example, -130 with step 50 gives -100.
        for (x in (screenXMinMm / gridStep) * gridStep..visibleMaxXMm step gridStep) {
            val sx = originX + scale * x
            // A line is major when x is a multiple of five steps. With step 100 that means 0,
            // ±500, ±1000, and negative multiples also give remainder 0.
            val mj = x % (gridStep * 5) == 0
            drawScope.drawLine(
                AppColors.accent.copy(alpha = if (mj) 0.14f else 0.05f),
                Offset(sx, 0f),
                Offset(sx, canvasHeight),
                strokeWidth = if (mj) 1.3f else thinStrokeWidth
            )
        }

        // Same scheme as the vertical lines, using the top and bottom of the canvas.
        for (y in (screenTopMm / gridStep) * gridStep..screenYMaxMm step gridStep) {
            val sy = originY + scale * y
            val mj = y % (gridStep * 5) == 0
            drawScope.drawLine(
                AppColors.accent.copy(alpha = if (mj) 0.14f else 0.05f),
                Offset(0f, sy),
                Offset(drawScope.size.width, sy),
                strokeWidth = if (mj) 1.3f else thinStrokeWidth
            )
        }

        // A dash pattern of 12 px on and 8 px off, built once and shared by every reference line.
        val stipplePaint = DashPathEffect(floatArrayOf(12f, 8f), 0f).asComposePathEffect()

        // Reference geometry, dashed
        project.lines.forEach { line ->
            drawScope.drawLine(
                color = Color(edgeSnapPointColor),
                start = toOffset(originX, scale, originY, line.x1, line.y1),
                end = toOffset(originX, scale, originY, line.x2, line.y2),
                strokeWidth = 2f,
                pathEffect = stipplePaint
            )
        }

        // Each member is drawn twice: first a wide body whose width follows its section, then a
        // thin centre line on top.
        members.forEach { m ->
            val a = toOffset(originX, scale, originY, m.x1, m.y1)
            val b = toOffset(originX, scale, originY, m.x2, m.y2)
            // A member counts as selected when either its own id or its sourceId equals
            // selectedId, so members that share a sourceId highlight together.
            val selected = (m.sourceId == selectedId || (m.id == selectedId))
            // Section width is scaled to pixels with a 4 px minimum. For example, 40 mm at scale
            // 0.05 gives 2 px, which is drawn as 4.
            val stroke = max(minimumCadLineThickness, m.section.widthMm.toFloat() * scale)
            drawScope.drawLine(
                if (selected) AppColors.accent.copy(
                    alpha = 0.85f
                ) else Color(simpleFillColor),
                a, b,
                strokeWidth = stroke,
                cap = StrokeCap.Butt,
            )
            // centre line
            drawScope.drawLine(
                Color(if (selected) liveFillingStampColor else mainEdgeColor),
                a, b,
                strokeWidth = memberBodyStrokeWidth,
            )
            // Labels appear only when numbering is on and the body is at least 6 px wide, so
            // members stay unlabelled when zoomed out.
            if (project.numbering && stroke >= highlightedMemberWidth) {
                val cx = (a.x + b.x) / 2f
                val cy = (a.y + b.y) / 2f + leftBorderYOffset
                drawScope.drawContext.canvas.nativeCanvas.drawText("#" + m.indexNumber, cx, cy, linePaint)
            }
        }

        // Drillings
        project.drillings.forEach { d ->
            val target = members.firstOrNull { it.id == d.targetId || it.sourceId == d.targetId } ?: return@forEach
            // Holes go along the first member whose id or sourceId matches targetId. When nothing
            // matches, the drilling is skipped.
            val dx = target.x2 - target.x1;
            val dy = target.y2 - target.y1
            val len = kotlin.math.hypot(dx, dy)
            // Targets shorter than 1 mm are skipped, which also avoids dividing by a near-zero
            // length for the unit vector.
            if (len < 1.0) return@forEach
            val ux = dx / len;
            val uy = dy / len
            for (i in 0 until d.count) {
                // Example: length 1000, start 50, spacing 200 and count 6 give 50, 250, 450, 650
                // and 850. The next value, 1050, is past 990, so the loop stops at five holes.
                val along = d.startOffsetMm + i * d.spacingMm
                // A hole within 10 mm of the far end ends the loop with break, so holes after it
                // are not checked.
                if (along > len - 10.0) break
                val px = target.x1 + ux * along;
                val py = target.y1 + uy * along
                val c = toOffset(originX, scale, originY, px, py)
                // The radius is half the diameter in pixels, with a 4 px minimum. A filled disc is
                // drawn first and then ringed by a 2 px outline.
                val rr = max(4f, d.diameterMm.toFloat() / 2f * scale)
                drawScope.drawCircle(Color(highSaturationCrosshairColor), radius = rr, center = c)
                drawScope.drawCircle(
                    AppColors.outline,
                    radius = rr,
                    center = c,
                    style = Stroke(width = 2f)
                )
            }
        }

        // Dimensions, offset perpendicular to the measured segment
        dimensions.forEach { dim ->
            val len = kotlin.math.hypot(dim.x2 - dim.x1, dim.y2 - dim.y1)
            // Segments shorter than 1 mm are skipped before their length is used as a divisor.
            if (len < 1.0) return@forEach
            val dx = (dim.x2 - dim.x1) / len;
            val dy = (dim.y2 - dim.y1) / len
            val offsetMm = dim.offsetMm
            // (nx, ny) is the unit direction rotated by 90 degrees. For a segment from (0,0) to
            // (1000,0) it is (0,1), so offset 200 moves the dimension line to y = 200.
            val nx = -dy;
            val ny = dx
            // Both endpoints move by the same offset, so the dimension line stays parallel to the
            // measured segment and the same length. A negative offset puts it on the other side.
            val gLine1 = dim.x1 + nx * offsetMm;
            val gLine2 = dim.y1 + ny * offsetMm
            val gLine2b = dim.x2 + nx * offsetMm;
            val gLine2c = dim.y2 + ny * offsetMm
            val p1 = toOffset(originX, scale, originY, gLine1, gLine2)
            val p2 = toOffset(originX, scale, originY, gLine2b, gLine2c)
            // Screen positions of the measured points, where the extension lines start.
            val e1 = toOffset(originX, scale, originY, dim.x1, dim.y1)
            val e2 = toOffset(originX, scale, originY, dim.x2, dim.y2)
            // extension lines
            drawScope.drawLine(
                AppColors.accent.copy(alpha = 0.4f),
                e1,
                p1,
                strokeWidth = extensionLineStrokeWidth
            )
            drawScope.drawLine(
                AppColors.accent.copy(alpha = 0.4f),
                e2,
                p2,
                strokeWidth = extensionLineStrokeWidth
            )
            // main line
            drawScope.drawLine(
                AppColors.foreground,
                p1,
                p2,
                strokeWidth = thickestStrokeWidth
            )
            // Dots of radius 4 px mark both ends of the dimension line.
            drawScope.drawCircle(
                AppColors.foreground,
                radius = cadDimensionArrowSize,
                center = p1
            )
            drawScope.drawCircle(
                AppColors.foreground,
                radius = cadDimensionArrowSize,
                center = p2
            )
            // An override label takes priority. Otherwise the text is the measured length passed
            // through roundToIntSafe with " mm" appended.
            val text = dim.labelOverride ?: (roundToIntSafe(len).toString() + " mm")
            val midX = (p1.x + p2.x) / 2f;
            // The text baseline sits 10 px above the midpoint of the dimension line.
            val midY = (p1.y + p2.y) / 2f - 10f
            drawScope.drawContext.canvas.nativeCanvas.drawText(text, midX, midY, dimensionPaint)
        }

        // The cursor is drawn last so it stays above every other layer. Nothing is drawn when
        // cursor is null.
        cursor?.let { (mx, my) ->
            val c = toOffset(originX, scale, originY, mx, my)
            // An outer 9 px disc in the accent colour, with a smaller 4 px disc drawn over its
            // centre.
            drawScope.drawCircle(
                AppColors.accent,
                radius = crosshairRadius,
                center = c
            )
            drawScope.drawCircle(
                Color.White,
                radius = cadDimensionArrowSize,
                center = c
            )
        }

    }
}
