/*
 * Draws a multi-page A4 PDF report on Android Canvas pages and hands the finished file to the
 * system share sheet. renderPdf is the entry point. It draws a cover header and a summary box,
 * then picks one of three main drawings by the runtime type of data.drawing: a railing layout, a
 * 2D CAD plan or a 3D pipe isometric. After that it flows spec rows, bar cutting plans, bend
 * schedules, extra cart drawings and contacts down the page. Each draw helper takes a top y and
 * returns the next free y, which renderPdf keeps in vY, and startNewPage opens a continuation page
 * when a section would reach the footer. saveExportFile reuses the same export folder and sharing
 * path for plain text files.
 */
package pdf.report

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import app.geometry.Segment3D as RailSegment
import app.geometry.Vec32 as Point3
import androidx.core.content.FileProvider
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.domain.CadProEngine
import pl.lanbetix.app.domain.NestedBar
import pl.lanbetix.app.domain.PipeFittingKind
import pl.lanbetix.app.domain.PricingEngine
import pl.lanbetix.app.domain.Vec3
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDate
import java.util.Locale
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Stateless singleton. Each helper builds its own Paint objects per call and works in PDF points
 * on a 595 by 842 page, with content mostly between x 36 and 559.
 */
object ReportRenderer {

    /**
     * Draws one panel with three parts: a 2D front elevation with dimension lines left of splitX,
     * a small perspective 3D view of the rail segments on the right, and a one-line text footer.
     * height sets the panel size, 248 on the cover and 205 for cart items. The return value is the
     * panel bottom plus a 14 pt gap, so the caller can stack the next block.
     */
    fun drawAngularLayout(canvas: Canvas, top: Float, summary: OrderSummary, height: Float): Float {
        val panelRect = RectF(36f, top, 559f, top + height)
        val layout = summary.layout
        val layoutLabel = layout.label.uppercase(Locale.ROOT)
        drawPanelHeader(
            canvas = canvas,
            rect = panelRect,
            title = "RZUT TECHNICZNY 2D · WYMIARY (MM)",
            tag = "WIDOK 3D IZOMETRYCZNY · $layoutLabel"
        )

        // The content area leaves 24 pt for the header band and 22 pt for the footer text line.
        val splitTop = top + 24f
        val splitBottom = top + height - 22f
        // Divider between the 2D view (left) and the isometric view (right)
        val splitX = 339.34f
        val paneDividerPaint = Paint().apply {
            color = Color.parseColor("#352B24")
            strokeWidth = 1f
            pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 0f)
        }
        canvas.drawLine(splitX, splitTop, splitX, splitBottom, paneDividerPaint)

        val framePaddingX = 10f
        val framePaddingY = 6f
        val frameRect = RectF(
            36f + framePaddingX,
            splitTop + framePaddingY,
            splitX - framePaddingX,
            splitBottom - framePaddingY
        )
        // The sketch box reserves 42 pt on the left for the vertical dimension and 18 pt on the
        // right. Vertically it reserves 18 pt above and 30 pt below for the horizontal dimension
        // and its label. The max floors keep the box usable in very small panels.
        val availableWidth = max(40f, frameRect.width() - 42f - 18f)
        val availableHeight = max(36f, frameRect.height() - 18f - 30f)
        // The length stored under key "A" in prices wins over widthMm when present. Width is
        // floored at 50 mm and height at 30 mm, so the ratio below never divides by zero.
        val realWidthMm = (summary.prices["A"] ?: summary.widthMm).coerceAtLeast(50.0)
        val realHeightMm = summary.heightMm.coerceAtLeast(30.0)
        // Clamping to 0.7..3.6 keeps very long or very tall railings readable but gives up true
        // proportions. For example, a 10000 × 900 mm run is drawn at 3.6:1, not 11.1:1.
        val aspectRatio = (realWidthMm / realHeightMm).toFloat().coerceIn(0.7f, 3.6f)
        val scaleByWidth = availableWidth / aspectRatio
        val sketchWidth: Float
        val sketchHeight: Float
        // Fits the sketch by whichever side binds. With height 248, availableWidth is 223.34 and
        // availableHeight is 142. A 2000 × 1000 mm rail has ratio 2, and 223.34 / 2 = 111.67 does
        // not exceed 142, so the sketch is 223.34 wide and 111.67 tall.
        if (scaleByWidth > availableHeight) {
            sketchHeight = availableHeight
            sketchWidth = availableHeight * aspectRatio
        } else {
            sketchWidth = availableWidth
            sketchHeight = availableWidth / aspectRatio
        }

        // Centres the sketch inside the available box after the fixed left and top margins. ex and
        // ey are the right and bottom edges that every drawing step below uses.
        val sx = frameRect.left + 42f + (availableWidth - sketchWidth) / 2f
        val sy = frameRect.top + 18f + (availableHeight - sketchHeight) / 2f
        val ex = sx + sketchWidth
        val ey = sy + sketchHeight

        val dimensionPenPaint = Paint().apply {
            color = Color.parseColor("#55463B")
            strokeWidth = 1f
            pathEffect = DashPathEffect(floatArrayOf(5f, 3f), 0f)
        }
        // Dashed ground line, extended 12 pt past both posts.
        canvas.drawLine(sx - 12f, ey + 2f, ex + 12f, ey + 2f, dimensionPenPaint)

        val styleType = summary.styleType
        val vWidth = summary.widthMm
        val sideWidth = realWidthMm
        val mWrapHeight = realHeightMm
        val vSlatCount = summary.slatCount
        val vertical = summary.slatsVertical
        // A colorArgb of 0 means no colour was chosen, so a light neutral fill is used. Otherwise
        // safeStrokeColor lifts the colour when it is too dark to show on the dark panel.
        val fillArgb = if (summary.colorArgb == 0L) {
            Color.parseColor("#E6DDD3")
        } else {
            summary.colorArgb.toInt().safeStrokeColor()
        }
        // Maps the glass type label to a translucent ARGB fill shared by the 2D pane and the 3D
        // glass panels. Any unlisted label gets the default tint.
        val glassArgb = when (summary.glassType) {
            "Mleczne" -> Color.argb(95, 236, 239, 241)
            "Antracytowe" -> Color.argb(110, 65, 82, 92)
            "Opti White" -> Color.argb(75, 225, 245, 254)
            "Brązowe" -> Color.argb(105, 118, 86, 72)
            else -> Color.argb(75, 128, 216, 255)
        }

        // Infill is drawn before the frame, so the posts and rails paint over the ends of the
        // infill lines.
        when (styleType) {
            StyleType.GLASS -> {
                val glassRect = RectF(sx + 3f, sy + 3f, ex - 3f, ey - 3f)
                val glassFill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = glassArgb
                }
                val glassStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.parseColor("#7CC8EE")
                    style = Paint.Style.STROKE
                    strokeWidth = 1.2f
                }
                canvas.drawRect(glassRect, glassFill)
                canvas.drawRect(glassRect, glassStroke)

                val glintPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.argb(65, 225, 246, 255)
                    strokeWidth = 1f
                }
                // Three diagonal glints at fixed fractions of the sketch width give the glass a
                // reflective look. They are purely decorative.
                canvas.drawLine(sx + sketchWidth * 0.16f, ey - 8f, sx + sketchWidth * 0.34f, sy + 8f, glintPaint)
                canvas.drawLine(sx + sketchWidth * 0.22f, ey - 8f, sx + sketchWidth * 0.40f, sy + 8f, glintPaint)
                canvas.drawLine(sx + sketchWidth * 0.66f, ey - 8f, sx + sketchWidth * 0.80f, sy + 12f, glintPaint)

                // Glass clamps / rail accent at bottom only.
                val clampMarker = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.parseColor("#FF5A1F")
                    strokeWidth = 4f
                }
                // The infill type "Szyna" draws one continuous bar along the bottom edge. Every
                // other value draws three round clamps at 20, 50 and 80 percent of the width.
                if (summary.infillType == "Szyna") {
                    canvas.drawLine(sx, ey, ex, ey, clampMarker)
                } else {
                    listOf(0.2f, 0.5f, 0.8f).forEach { pointX ->
                        canvas.drawCircle(sx + sketchWidth * pointX, ey - 4f, 3.2f, clampMarker)
                    }
                }
            }
            StyleType.CABLE -> {
                val cablePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.parseColor("#A8BCC9")
                    strokeWidth = 1.2f
                }
                // Five evenly spaced horizontal cables at one-sixth steps, leaving the top and
                // bottom sixths empty.
                for (i in 1..5) {
                    val pointY = sy + sketchHeight * (i / 6f)
                    canvas.drawLine(sx + 2f, pointY, ex - 2f, pointY, cablePaint)
                }
            }
            else -> {
                val infillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = fillArgb
                    alpha = 215
                    // PROFILE_FILL gets a thicker stroke than the other slat styles, so the same
                    // count reads as wider profiles.
                    strokeWidth = if (styleType == StyleType.PROFILE_FILL) 3.2f else 1.5f
                }
                // With slatsVertical true the lines run across at evenly spaced heights; otherwise
                // they stand upright at evenly spaced x positions. Lines sit at i/(count+1), so 6
                // lines split the span into 7 equal gaps and none touch the frame.
                if (vertical) {
                    // A null slatCount falls back to 6 here and to 14 in the other branch. The
                    // clamps bound how dense the drawing can get.
                    val count = (vSlatCount ?: 6).coerceIn(2, 16)
                    for (i in 1..count) {
                        val pointY = sy + sketchHeight * (i.toFloat() / (count + 1))
                        canvas.drawLine(sx + 2f, pointY, ex - 2f, pointY, infillPaint)
                    }
                } else {
                    val count = (vSlatCount ?: 14).coerceIn(3, 28)
                    for (i in 1..count) {
                        val pointX = sx + sketchWidth * (i.toFloat() / (count + 1))
                        canvas.drawLine(pointX, sy + 2f, pointX, ey - 2f, infillPaint)
                    }
                }
            }
        }

        val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = fillArgb
            strokeWidth = 4.2f
            strokeCap = Paint.Cap.ROUND
        }
        val frameHighlight = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(95, 255, 255, 255)
            strokeWidth = 1f
        }
        val hotMetal = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF6A2B")
            strokeWidth = 4.5f
            strokeCap = Paint.Cap.ROUND
        }
        // Posts and bottom rail are drawn in the product colour, then a thin white highlight goes
        // over each post. The top rail is drawn only when topOpen is false, and in the accent
        // colour.
        canvas.drawLine(sx, sy, sx, ey, framePaint)
        canvas.drawLine(ex, sy, ex, ey, framePaint)
        canvas.drawLine(sx, ey, ex, ey, framePaint)
        canvas.drawLine(sx, sy, sx, ey, frameHighlight)
        canvas.drawLine(ex, sy, ex, ey, frameHighlight)
        if (!summary.topOpen) {
            canvas.drawLine(sx, sy, ex, sy, hotMetal)
        }

        // Gate extras. SWING splits the leaf with a centre line, SLIDING draws a wedge to the
        // right, and other openings add nothing. The lock square sits in the bottom-right corner.
        if (summary.productKind == ProductKind.GATE) {
            val gatePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#FF8C4B")
                strokeWidth = 2.2f
            }
            when (summary.gateOpening) {
                GateOpening.SWING -> {
                    val midX = (sx + ex) / 2f
                    canvas.drawLine(midX, sy, midX, ey, gatePaint)
                }
                GateOpening.SLIDING -> {
                    // The wedge extends 22 percent of the sketch width, but never past
                    // frameRect.right - 6, so it cannot run into the pane divider.
                    val endX = min(frameRect.right - 6f, ex + sketchWidth * 0.22f)
                    canvas.drawLine(ex, ey, endX, ey, gatePaint)
                    canvas.drawLine(ex, sy, endX, ey, gatePaint)
                }
                else -> Unit
            }
            if (summary.hasLock) {
                val lockPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFB547") }
                canvas.drawRoundRect(RectF(ex - 13f, ey - 14f, ex - 2f, ey - 3f), 2f, 2f, lockPaint)
            }
        }

        // Dimension text shows real millimetres from realWidthMm and realHeightMm, not the clamped
        // drawing ratio. The width label sits 17 pt below the bottom edge and the height label 22
        // pt left of the left post.
        drawDimensionLine(canvas, sx, ey, ex, ey, 17f, "${PricingEngine.toMm(sideWidth)} mm", true)
        drawDimensionLine(canvas, sx, sy, sx, ey, -22f, "${PricingEngine.toMm(mWrapHeight)} mm", false)

        val iso = RectF(splitX + 8f, frameRect.top, 549f, frameRect.bottom)

        // Segment lengths for the 3D view come from prices keys A to D. A missing A falls back to
        // widthMm, B to 180, C to A and D to B. Each is floored at 50, so no segment collapses.
        val railWidthA = ((summary.prices["A"] ?: vWidth).coerceAtLeast(50.0)).toFloat()
        val railWidthB = ((summary.prices["B"] ?: 180.0).coerceAtLeast(50.0)).toFloat()
        val railWidthC = ((summary.prices["C"] ?: railWidthA.toDouble()).coerceAtLeast(50.0)).toFloat()
        val railWidthD = ((summary.prices["D"] ?: railWidthB.toDouble()).coerceAtLeast(50.0)).toFloat()
        val railHeight = mWrapHeight.toFloat()
        // Low-end post height on stairs. It is heightStairs when set; otherwise it is railHeight
        // minus 20, but at least 60. Either way it is finally floored at 30.
        val stairsLowHeight = (summary.heightStairs ?: (railHeight - 20f).coerceAtLeast(60f).toDouble())
            .coerceAtLeast(30.0).toFloat()
        val stairsAngle = summary.angle.toFloat()

        // Multi-segment geometry is built only for railings with a non-straight layout. Gates,
        // other products and straight railings get a single segment A along the X axis.
        val showRailSystem = summary.productKind == ProductKind.RAILING && layout != AngularLayout.STRAIGHT
        // Coordinates are in millimetres with Y up. start and end lie on the floor line, and
        // hStart and hEnd are post heights added to Y. L turns 90 degrees at the end of A. U
        // uses B as the base, with A and C running along Z. QUAD runs A along X, B along Z, C back
        // along X from the far corner, and D back along Z from (0, B).
        val renderedSegments = if (showRailSystem) {
            when (layout) {
                AngularLayout.L -> listOf(
                    RailSegment("A", Point3(0f, 0f, 0f), Point3(railWidthA, 0f, 0f), railHeight, railHeight),
                    RailSegment("B", Point3(railWidthA, 0f, 0f), Point3(railWidthA, 0f, railWidthB), railHeight, railHeight)
                )
                AngularLayout.U -> listOf(
                    RailSegment("A", Point3(0f, 0f, railWidthA), Point3(0f, 0f, 0f), railHeight, railHeight),
                    RailSegment("B", Point3(0f, 0f, 0f), Point3(railWidthB, 0f, 0f), railHeight, railHeight),
                    RailSegment("C", Point3(railWidthB, 0f, 0f), Point3(railWidthB, 0f, railWidthC), railHeight, railHeight)
                )
                AngularLayout.QUAD -> listOf(
                    RailSegment("A", Point3(0f, 0f, 0f), Point3(railWidthA, 0f, 0f), railHeight, railHeight),
                    RailSegment("B", Point3(railWidthA, 0f, 0f), Point3(railWidthA, 0f, railWidthB), railHeight, railHeight),
                    RailSegment("C", Point3(railWidthA, 0f, railWidthB), Point3(railWidthA - railWidthC, 0f, railWidthB), railHeight, railHeight),
                    RailSegment("D", Point3(0f, 0f, railWidthB), Point3(0f, 0f, railWidthB - railWidthD), railHeight, railHeight)
                )
                // Stairs: A stays level at height slopeRise, then B descends at the stair pitch to
                // the floor and ends on the shorter stairsLowHeight post. The angle is first
                // clamped to 15..60 degrees. At 30 degrees with B = 1000, the run is 866 and the
                // rise is 500.
                AngularLayout.STAIRS -> {
                    val angleRad = Math.toRadians(stairsAngle.coerceIn(15f, 60f).toDouble()).toFloat()
                    val slopeRun = cos(angleRad) * railWidthB
                    val slopeRise = railWidthB * sin(angleRad)
                    listOf(
                        RailSegment("A", Point3(0f, slopeRise, 0f), Point3(railWidthA, slopeRise, 0f), railHeight, railHeight),
                        RailSegment("B", Point3(railWidthA, slopeRise, 0f), Point3(railWidthA + slopeRun, 0f, 0f), railHeight, stairsLowHeight)
                    )
                }
                else -> listOf(
                    RailSegment("A", Point3(0f, 0f, 0f), Point3(railWidthA, 0f, 0f), railHeight, railHeight)
                )
            }
        } else {
            listOf(RailSegment("A", Point3(0f, 0f, 0f), Point3(railWidthA, 0f, 0f), railHeight, railHeight))
        }

        // 3D projection setup
        val allPoints = renderedSegments.flatMap { seg ->
            listOf(
                seg.start,
                seg.end,
                Point3(seg.start.x, seg.start.y + seg.hStart, seg.start.z),
                Point3(seg.end.x, seg.end.y + seg.hEnd, seg.end.z)
            )
        }
        // Bounding box over every segment end, both at the floor and at rail height. Its centre
        // becomes the projection origin, so the model sits centred in the iso box.
        val minX = allPoints.minOf { it.x }; val maxX = allPoints.maxOf { it.x }
        val minY = allPoints.minOf { it.y }; val maxY = allPoints.maxOf { it.y }
        val minZ = allPoints.minOf { it.z }; val maxZ = allPoints.maxOf { it.z }
        val center = Point3((minX + maxX) / 2f, (minY + maxY) / 2f, (minZ + maxZ) / 2f)
        // spanXYZ is the largest extent and never below 120 mm. It sets the screen scale (72
        // percent of the smaller box side per span) and the camera distance (3.2 spans), so any
        // railing size fills the box the same way.
        val spanXYZ = max(max(maxX - minX, maxY - minY), max(maxZ - minZ, 120f))
        // Fixed view: the model is turned -34 degrees about the vertical axis and tilted 22
        // degrees. The same sines and cosines feed project3D and drawAxisGizmo, so the gizmo
        // matches the model.
        val isoYaw = Math.toRadians(-34.0)
        val isoPitch = Math.toRadians(22.0)
        val cY = cos(isoYaw).toFloat(); val sY = sin(isoYaw).toFloat()
        val cP = cos(isoPitch).toFloat(); val sP = sin(isoPitch).toFloat()
        val scale = minOf(iso.width(), iso.height()) * 0.72f / spanXYZ
        val camera = spanXYZ * 3.2f
        // Screen position of the projected centre, nudged 6 pt down.
        val ox = iso.centerX(); val oy = iso.centerY() + 6f

        // Floor plane
        val floorGap = spanXYZ * 0.14f
        // Floor quad at the lowest Y, padded by 14 percent of the span on every side. It is filled
        // and outlined in a faint accent colour under the railing.
        val floorCorners = listOf(
            Point3(minX - floorGap, minY, minZ - floorGap),
            Point3(maxX + floorGap, minY, minZ - floorGap),
            Point3(maxX + floorGap, minY, maxZ + floorGap),
            Point3(minX - floorGap, minY, maxZ + floorGap)
        )
        val fp = floorCorners.map { project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy, it) }
        val floorPath = Path().apply {
            moveTo(fp[0].first, fp[0].second); lineTo(fp[1].first, fp[1].second)
            lineTo(fp[2].first, fp[2].second); lineTo(fp[3].first, fp[3].second); close()
        }
        canvas.drawPath(floorPath, Paint().apply { color = Color.argb(26, 255, 90, 31) })
        canvas.drawPath(floorPath, Paint().apply {
            color = Color.argb(85, 255, 90, 31); style = Paint.Style.STROKE; strokeWidth = 0.8f
        })

        val railPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = fillArgb; strokeWidth = 3f; strokeCap = Paint.Cap.ROUND
        }
        val railPaintHot = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF5A1F"); strokeWidth = 3.2f; strokeCap = Paint.Cap.ROUND
        }
        val infillStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = fillArgb; alpha = 200; strokeWidth = if (styleType == StyleType.PROFILE_FILL) 2.2f else 1.2f
        }

        // For each segment, a and b are the top ends, and ba and bb are points 10 mm above the
        // floor ends, so infill stops just above the floor line. Infill goes first, then posts and
        // bottom rail. The accent top rail goes last, and only when topOpen is false.
        renderedSegments.forEach { seg ->
            val a = Point3(seg.start.x, seg.start.y + seg.hStart, seg.start.z)
            val b = Point3(seg.end.x, seg.end.y + seg.hEnd, seg.end.z)
            val ba = Point3(seg.start.x, seg.start.y + 10f, seg.start.z)
            val bb = Point3(seg.end.x, seg.end.y + 10f, seg.end.z)

            when (styleType) {
                StyleType.GLASS -> {
                    val pa = project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy, ba)
                    val pb = project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy, bb)
                    val pc = project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy, b)
                    val pd = project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy, a)
                    // The glass panel is the quad joining the low line ba–bb and the top line b–a,
                    // taken in that order so the path does not cross itself.
                    val glassPath = Path().apply {
                        moveTo(pa.first, pa.second); lineTo(pb.first, pb.second)
                        lineTo(pc.first, pc.second); lineTo(pd.first, pd.second); close()
                    }
                    canvas.drawPath(glassPath, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = glassArgb })
                    canvas.drawPath(glassPath, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = Color.parseColor("#80D8FF"); style = Paint.Style.STROKE; strokeWidth = 1f
                    })
                }
                StyleType.CABLE -> {
                    val cablePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = Color.parseColor("#B0BEC5"); strokeWidth = 1f
                    }
                    // Five cables at 1/6 to 5/6 of the height. Each one joins the same fraction on
                    // the start and end posts.
                    for (ci in 1..5) {
                        val t = ci / 6f
                        val p1 = project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy, interpolatePoint(ba, a, t))
                        val p2 = project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy, interpolatePoint(bb, b, t))
                        canvas.drawLine(p1.first, p1.second, p2.first, p2.second, cablePaint)
                    }
                }
                else -> {
                    // The 3D slat count defaults to 10 and is clamped to 2..16, independently of
                    // the 2D pane's defaults. With slatsVertical true each line joins the same
                    // height on both posts. Otherwise each line joins the same fraction along the
                    // bottom and top lines.
                    val n = (vSlatCount ?: 10).coerceIn(2, 16)
                    for (i in 1..n) {
                        val t = i.toFloat() / (n + 1)
                        val p1 = project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy,
                            if (vertical) interpolatePoint(ba, a, t) else interpolatePoint(ba, bb, t))
                        val p2 = project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy,
                            if (vertical) interpolatePoint(bb, b, t) else interpolatePoint(a, b, t))
                        canvas.drawLine(p1.first, p1.second, p2.first, p2.second, infillStroke)
                    }
                }
            }

            val pStart = project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy, seg.start)
            val pEnd = project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy, seg.end)
            val pA = project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy, a)
            val pB = project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy, b)
            val pBA = project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy, ba)
            val pBB = project3D(center, cY, sY, cP, sP, camera, spanXYZ, ox, scale, oy, bb)
            canvas.drawLine(pStart.first, pStart.second, pA.first, pA.second, railPaint)
            canvas.drawLine(pEnd.first, pEnd.second, pB.first, pB.second, railPaint)
            canvas.drawLine(pBA.first, pBA.second, pBB.first, pBB.second, railPaint)
            if (!summary.topOpen) {
                canvas.drawLine(pA.first, pA.second, pB.first, pB.second, railPaintHot)
            }
        }

        // Axis gizmo in the bottom-right corner of the iso box.
        drawAxisGizmo(canvas, iso.right - 26f, iso.bottom - 18f, cY, sY, cP, sP)

        // Footer with detailed info
        val heightMm = summary.heightMm
        // Footer text. For multi-segment railings it lists each layout segment with its length
        // from prices, falling back to the drawn width, then adds H1/H2 and the angle for stairs
        // or a single H. Other products get L × H. Profile and finish are appended only when not
        // blank, and the whole line is cut to 92 characters.
        val infoLine = buildString {
            if (showRailSystem) {
                append(layout.segments.joinToString(" · ") { segment ->
                    "$segment=${PricingEngine.toMm(summary.prices[segment.toString()] ?: sideWidth)}"
                })
                if (layout == AngularLayout.STAIRS) {
                    append(" · H1=${PricingEngine.toMm(heightMm)} / H2=${PricingEngine.toMm(summary.heightStairs ?: heightMm)} mm · ${summary.angle.toInt()}°")
                } else {
                    append(" · H=${PricingEngine.toMm(heightMm)} mm")
                }
            } else {
                append("L=${PricingEngine.toMm(sideWidth)} mm × H=${PricingEngine.toMm(heightMm)} mm")
            }
            if (summary.profile.isNotBlank()) append(" · Profil: ${summary.profile}")
            if (summary.finish.isNotBlank()) append(" · ${summary.finish}")
        }
        val infoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#C7B8AA"); textSize = 8f; typeface = Typeface.MONOSPACE
        }
        canvas.drawText(truncateText(infoLine, 92), 48f, top + height - 8f, infoPaint)

        return top + height + 14f
    }

    /**
     * Draws the dark rounded panel shell. It adds an 18 pt grid, darker bands along the top (20
     * pt) and bottom (19 pt), and a border. The title goes left and the tag right-aligned, both on
     * baseline top + 13.
     */
    private fun drawPanelHeader(canvas: Canvas, rect: RectF, title: String, tag: String) {
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#120F0D") }
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#352B24"); style = Paint.Style.STROKE; strokeWidth = 1.2f
        }
        canvas.drawRoundRect(rect, 8f, 8f, fillPaint)
        // The clip sits between save and restore, so the grid and bands follow the rounded corners
        // and the clip does not affect later drawing on the page. The border is drawn after
        // restore so it is not clipped.
        canvas.save()
        val clip = Path().apply { addRoundRect(rect, 8f, 8f, Path.Direction.CW) }
        canvas.clipPath(clip)
        val gridPaint = Paint().apply { color = Color.argb(20, 255, 90, 31); strokeWidth = 0.6f }
        var gridX = rect.left + 18f
        while (gridX < rect.right) {
            canvas.drawLine(gridX, rect.top + 20f, gridX, rect.bottom - 18f, gridPaint)
            gridX += 18f
        }
        var gridY = rect.top + 24f
        while (gridY < rect.bottom - 18f) {
            canvas.drawLine(rect.left, gridY, rect.right, gridY, gridPaint)
            gridY += 18f
        }
        val bandPaint = Paint().apply { color = Color.parseColor("#1B1613") }
        canvas.drawRect(rect.left, rect.top, rect.right, rect.top + 20f, bandPaint)
        canvas.drawRect(rect.left, rect.bottom - 19f, rect.right, rect.bottom, bandPaint)
        canvas.restore()
        canvas.drawRoundRect(rect, 8f, 8f, borderPaint)
        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF8C4B"); textSize = 7.8f; typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
        }
        val tagPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#B4A69A"); textSize = 7.5f; typeface = Typeface.MONOSPACE; textAlign = Paint.Align.RIGHT
        }
        canvas.drawText(title, rect.left + 10f, rect.top + 13f, titlePaint)
        canvas.drawText(tag, rect.right - 10f, rect.top + 13f, tagPaint)
    }

    /**
     * Linear interpolation per axis: t = 0 gives a, t = 1 gives b, and 0.5 gives the midpoint.
     */
    private fun interpolatePoint(a: Point3, b: Point3, t: Float): Point3 {
        return Point3(
            a.x + (b.x - a.x) * t,
            a.y + (b.y - a.y) * t,
            a.z + (b.z - a.z) * t
        )
    }

    /**
     * Draws a dimension with extension lines from the measured edge out to the offset. It adds a
     * main line, two-stroke arrowheads at each end and a centred label. In horizontal mode the
     * main line sits offset below sy; otherwise it sits offset beside sx, where a negative offset
     * means left.
     */
    private fun drawDimensionLine(
        canvas: Canvas, sx: Float, sy: Float, ex: Float, ey: Float,
        offset: Float, label: String, isHorizontal: Boolean
    ) {
        val dPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF8C4B"); strokeWidth = 1f
        }
        val ePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(110, 255, 140, 75); strokeWidth = 0.7f
        }
        val tPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FFB547"); textSize = 8f; typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD); textAlign = Paint.Align.CENTER
        }
        if (isHorizontal) {
            val dy = sy + offset
            canvas.drawLine(sx, sy + 3f, sx, dy + 3f, ePaint)
            canvas.drawLine(ex, ey + 3f, ex, dy + 3f, ePaint)
            canvas.drawLine(sx, dy, ex, dy, dPaint)
            canvas.drawLine(sx, dy, sx + 4f, dy - 2.5f, dPaint); canvas.drawLine(sx, dy, sx + 4f, dy + 2.5f, dPaint)
            canvas.drawLine(ex, dy, ex - 4f, dy - 2.5f, dPaint); canvas.drawLine(ex, dy, ex - 4f, dy + 2.5f, dPaint)
            canvas.drawText(label, (sx + ex) / 2f, dy + 10f, tPaint)
        } else {
            val dx = sx + offset
            canvas.drawLine(sx - 3f, sy, dx - 3f, sy, ePaint)
            canvas.drawLine(ex - 3f, ey, dx - 3f, ey, ePaint)
            canvas.drawLine(dx, sy, dx, ey, dPaint)
            canvas.drawLine(dx, sy, dx - 2.5f, sy + 4f, dPaint); canvas.drawLine(dx, sy, dx + 2.5f, sy + 4f, dPaint)
            canvas.drawLine(dx, ey, dx - 2.5f, ey - 4f, dPaint); canvas.drawLine(dx, ey, dx + 2.5f, ey - 4f, dPaint)
            // Rotating -90 degrees about the label anchor makes the text run bottom-to-top along
            // the line. save and restore keep the rotation from affecting later drawing.
            canvas.save(); canvas.rotate(-90f, dx - 5f, (sy + ey) / 2f)
            canvas.drawText(label, dx - 5f, (sy + ey) / 2f, tPaint); canvas.restore()
        }
    }

    /**
     * Returns the colour unchanged when its luma (0.299 R + 0.587 G + 0.114 B) is at least 60.
     * Darker colours get fixed amounts added per channel, capped at 255, so pure black becomes
     * (90, 92, 96) and stays visible on the dark panel. Color.rgb is opaque, so the lifted colour
     * carries no alpha.
     */
    private fun Int.safeStrokeColor(): Int {
        val r = Color.red(this); val g = Color.green(this); val b = Color.blue(this)
        val lum = 0.299 * r + 0.587 * g + 0.114 * b
        if (lum >= 60.0) return this
        return Color.rgb((r + 90).coerceAtMost(255), (g + 92).coerceAtMost(255), (b + 96).coerceAtMost(255))
    }

    /**
     * Centres p, rotates it by yaw about the Y axis, tilts it by pitch, then scales by a depth
     * term: persp = camera / (0.6 span + depth + camera). With camera = 3.2 span, a point at zero
     * depth gets 3.2 / 3.8 ≈ 0.84. Negative depth enlarges a point and positive depth shrinks it.
     * Screen Y is flipped because canvas Y grows downward.
     */
    private fun project3D(
        center: Point3, cY: Float, sY: Float, cP: Float, sP: Float,
        camera: Float, spanXYZ: Float, ox: Float, scale: Float, oy: Float, p: Point3
    ): Pair<Float, Float> {
        val x = p.x - center.x; val y = p.y - center.y; val z = p.z - center.z
        val xr = x * cY - z * sY; val zr = z * cY + x * sY
        val yr = y * cP - zr * sP
        val persp = camera / (spanXYZ * 0.6f + (zr * cP + y * sP + camera))
        return Pair(xr * scale * persp + ox, oy - yr * scale * persp)
    }

    /**
     * Draws three 14 pt axis strokes from (cx, cy) using the scene's rotation terms: X red, Y
     * green, and Z blue straight up, each with a letter label. No model points are projected here.
     */
    private fun drawAxisGizmo(canvas: Canvas, cx: Float, cy: Float, cY: Float, sY: Float, cP: Float, sP: Float) {
        val len = 14f
        val xOffset = cY * len
        val xEndX = cx + xOffset
        val yOffset = sY * len
        val xEndY = yOffset * sP + cy
        val yEndX = cx - yOffset
        val yEndY = xOffset * sP + cy
        val zEndY = cy - len * cP
        canvas.drawLine(cx, cy, xEndX, xEndY, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E5534B"); strokeWidth = 1.6f })
        canvas.drawLine(cx, cy, yEndX, yEndY, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3FB950"); strokeWidth = 1.6f })
        canvas.drawLine(cx, cy, cx, zEndY, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#58A6FF"); strokeWidth = 1.6f })
        val tp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#D9CEC4"); textSize = 6.5f; typeface = Typeface.MONOSPACE }
        canvas.drawText("X", xEndX + 2f, xEndY + 2f, tp); canvas.drawText("Y", yEndX - 6f, yEndY + 2f, tp); canvas.drawText("Z", cx + 2f, zEndY, tp)
    }

    /**
     * Draws the square badge at x 36: a rounded tile with a 20 percent corner radius, four posts
     * under a sloped handrail, and a base line. Everything scales from size, so the 44 pt cover
     * header and the 30 pt continuation header share one drawing.
     */
    private fun drawLogo(canvas: Canvas, top: Float, size: Float) {
        val rect = RectF(36f, top, 36f + size, top + size)
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#241B16") }
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF5A1F"); style = Paint.Style.STROKE; strokeWidth = 1.6f
        }
        val radius = 0.2f * size
        canvas.drawRoundRect(rect, radius, radius, fillPaint)
        canvas.drawRoundRect(rect, radius, radius, borderPaint)
        val left = 36f + 0.22f * size
        val right = 36f + 0.78f * size
        val railLeftY = 0.34f * size + top
        val railRightY = top + 0.22f * size
        val baseY = top + 0.78f * size
        val postPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#E6DDD5"); strokeWidth = 0.06f * size; strokeCap = Paint.Cap.ROUND
        }
        // Four balusters under a sloped handrail
        for (i in 0 until 4) {
            // Posts sit at t = 0, 1/3, 2/3 and 1 between left and right. Each starts 5 percent of
            // size below the handrail height at that t, which rises from 0.34 to 0.22 of size, so
            // the posts stop just under the rail.
            val t = i / 3f
            val postX = (right - left) * t + left
            canvas.drawLine(postX, 0.05f * size + ((railRightY - railLeftY) * t + railLeftY), postX, baseY, postPaint)
        }
        canvas.drawLine(left, baseY, right, baseY, postPaint)
        val handrailPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF5A1F"); strokeWidth = 0.09f * size; strokeCap = Paint.Cap.ROUND
        }
        val overhang = 0.03f * size
        canvas.drawLine(left - overhang, railLeftY, right + overhang, railRightY, handrailPaint)
    }

    /**
     * Paints the whole page white, then a dark 98 pt header band with an accent strip along its
     * bottom, then the logo. On the left it draws the document label, the title cut to 36
     * characters and an optional subtitle. On the right it draws the number, date and fixed format
     * text, right-aligned at x 559.
     */
    private fun drawCoverPage(canvas: Canvas, data: PdfDocument2, today: String, docNumber: String) {
        canvas.drawRect(0f, 0f, 595f, 842f, Paint().apply { color = Color.WHITE })
        canvas.drawRect(0f, 0f, 595f, 98f, Paint().apply {
            shader = LinearGradient(0f, 0f, 595f, 98f, Color.parseColor("#181310"), Color.parseColor("#0F0C0A"), Shader.TileMode.CLAMP)
        })
        canvas.drawRect(0f, 94.5f, 595f, 98f, Paint().apply {
            shader = LinearGradient(0f, 0f, 595f, 0f, Color.parseColor("#FF6B2B"), Color.parseColor("#D93F0B"), Shader.TileMode.CLAMP)
        })
        drawLogo(canvas, 20f, 44f)
        val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF8C4B"); textSize = 8.5f; typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
        }
        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#F7F1EB"); textSize = 18f; typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        val subtitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#B4A79C"); textSize = 9.5f
        }
        val metaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#C8BBB0"); textSize = 8.5f; typeface = Typeface.MONOSPACE; textAlign = Paint.Align.RIGHT
        }
        canvas.drawText(data.documentLabel, 92f, 31f, labelPaint)
        canvas.drawText(truncateText(data.title, 36), 92f, 53f, titlePaint)
        if (data.subtitle.isNotBlank()) {
            canvas.drawText(truncateText(data.subtitle, 62), 92f, 71f, subtitlePaint)
        }
        canvas.drawText("NR DOK: $docNumber", 559f, 34f, metaPaint)
        canvas.drawText("DATA: $today", 559f, 49f, metaPaint)
        canvas.drawText("FORMAT: A4 · JEDN.: MM", 559f, 64f, metaPaint)
    }

    /**
     * Draws a 20 pt tinted bar with a 3 pt accent edge and returns top + 24, leaving a 4 pt gap
     * before the first row.
     */
    private fun drawSectionTitle(canvas: Canvas, top: Float, title: String): Float {
        val rect = RectF(36f, top, 559f, top + 20f)
        canvas.drawRoundRect(rect, 4f, 4f, Paint().apply { color = Color.parseColor("#F3ECE4") })
        canvas.drawRect(36f, top, 39f, top + 20f, Paint().apply { color = Color.parseColor("#FF5A1F") })
        val tp = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#2A211B"); textSize = 9f; typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
        }
        canvas.drawText(title, 46f, top + 13.5f, tp)
        return top + 24f
    }

    /**
     * One 21 pt table row: an optional stripe, a bottom rule, the label at x 42 cut to 34
     * characters, and the bold value at x 226 cut to 56. Returns the next row top. Callers pass
     * striped for odd indexes so rows alternate.
     */
    private fun drawSpecRow(canvas: Canvas, top: Float, label: String, value: String, striped: Boolean): Float {
        if (striped) canvas.drawRect(36f, top, 559f, top + 21f, Paint().apply { color = Color.parseColor("#FAF7F3") })
        canvas.drawLine(36f, top + 21f, 559f, top + 21f, Paint().apply { color = Color.parseColor("#ECE4DC"); strokeWidth = 0.7f })
        val lp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#5C5047"); textSize = 9.5f }
        val vp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#181310"); textSize = 9.5f; typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD) }
        canvas.drawText(truncateText(label, 34), 42f, top + 14f, lp)
        canvas.drawText(truncateText(value, 56), 226f, top + 14f, vp)
        return top + 21f
    }

    /**
     * Counts characters, not rendered width. Longer text keeps maxChars - 1 characters plus an
     * ellipsis, so the result is exactly maxChars long. With maxChars 5, "abcdefg" becomes
     * "abcd…".
     */
    private fun truncateText(text: String, maxChars: Int): String = if (text.length <= maxChars) text else text.take(maxChars - 1) + "…"

    /**
     * Footer rule at y 804 with text on baseline 818. The row checks in renderPdf start a new page
     * before a row could reach this rule.
     */
    private fun drawPageFooter(canvas: Canvas, pageNumber: Int, rightLabel: String, footerText: String) {
        canvas.drawLine(36f, 804f, 559f, 804f, Paint().apply { color = Color.parseColor("#DFD5CB"); strokeWidth = 0.8f })
        canvas.drawText("Dokument wygenerowany w RailStudio Android · Rysunek poglądowy — ostateczne wymiary wymagają pomiaru na miejscu.", 36f, 818f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#786D63"); textSize = 7.5f })
        canvas.drawText("Strona $pageNumber · $rightLabel · $footerText", 559f, 818f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#544A42"); textSize = 7.5f; typeface = Typeface.MONOSPACE; textAlign = Paint.Align.RIGHT })
    }

    /**
     * Draws the box at y 112..172 under the cover header. The label depends on the drawing type,
     * and the headline is cut to 34 characters. The colour name appears only for order summaries
     * whose colorName is not blank and not "Do ustalenia", with a swatch when colorArgb is
     * non-zero; otherwise only the detail text is shown. Every path returns 184, the y where
     * renderPdf starts the main drawing.
     */
    private fun drawMaterialSummary(canvas: Canvas, data: PdfDocument2): Float {
        val rect = RectF(36f, 112f, 559f, 172f)
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FAF4EE") }
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E7D6C8"); style = Paint.Style.STROKE; strokeWidth = 1f }
        val accentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF5A1F") }
        canvas.drawRoundRect(rect, 8f, 8f, fillPaint)
        canvas.drawRoundRect(rect, 8f, 8f, borderPaint)
        canvas.drawRoundRect(RectF(36f, 112f, 40.5f, 172f), 3f, 3f, accentPaint)
        val lp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#C74718"); textSize = 8.5f; typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD) }
        val tp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#161210"); textSize = 19f; typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD) }
        val dp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#574C43"); textSize = 9.5f; typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD); textAlign = Paint.Align.RIGHT }
        canvas.drawText(when (data.drawing) { is CadDrawingData -> "PODSUMOWANIE MATERIAŁOWE CAD"; is PipeSpoolData -> "PODSUMOWANIE INSTALACJI RUROCIĄGOWEJ"; else -> "SZACUNKOWA WYCENA ORIENTACYJNA" }, 52f, 132f, lp)
        canvas.drawText(truncateText(data.headline, 34), 52f, 157f, tp)
        val summary = data.drawing as? OrderSummary
        val detail = data.detail
        if (summary != null) {
            val colorName = summary.colorName
            if (colorName.isNotBlank() && colorName != "Do ustalenia") {
                canvas.drawText(detail, 547f, 134f, dp)
                if (summary.colorArgb != 0L) {
                    val swatchPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = summary.colorArgb.toInt() }
                    val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2A221C"); style = Paint.Style.STROKE; strokeWidth = 1f }
                    val colorNamePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2E251F"); textSize = 9f; typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD); textAlign = Paint.Align.RIGHT }
                    canvas.drawText(colorName, 525f, 156f, colorNamePaint)
                    canvas.drawCircle(538f, 152.5f, 7.5f, swatchPaint)
                    canvas.drawCircle(538f, 152.5f, 7.5f, ringPaint)
                    return 184f
                }
                canvas.drawText(colorName, 547f, 156f, dp)
                return 184f
            }
        }
        if (detail.isNotBlank()) {
            canvas.drawText(detail, 545f, 150f, dp)
        }
        return 184f
    }

    /**
     * Draws the pipe spool panel: a floor grid, each run as a polyline, fittings as coloured dots,
     * up to 18 weld labels, an axis gizmo and a hydraulic summary line. Unlike drawAngularLayout
     * it uses a parallel projection with Z as the vertical axis. It returns the panel bottom plus
     * 14 pt.
     */
    private fun drawPipeIsometric(canvas: Canvas, top: Float, data: PipeSpoolData): Float {
        val height = 264f
        val bottom = top + height
        val rect = RectF(36f, top, 559f, bottom)

        drawPanelHeader(
            canvas = canvas,
            rect = rect,
            title = "IZOMETRIA RUROCIĄGU 3D · ${data.project.name.uppercase()}",
            tag = "${data.bends.size} GIĘĆ · ${data.welds.size} SPOIN · ΔP ${String.format(Locale.US, "%.2f", data.hydraulic.pressureDropKpa)} kPa"
        )

        val drawRect = RectF(rect.left + 18f, rect.top + 30f, rect.right - 18f, rect.bottom - 26f)
        // Bounds cover all run nodes and fitting positions. With no points at all, the defaults
        // 0..1200, 0..800 and 0..500 apply. span is at least 400, so a single short run is not
        // blown up.
        val allPts = data.project.runs.flatMap { it.nodes } + data.project.components.map { it.position }
        val minX = allPts.minOfOrNull { it.x } ?: 0.0; val maxX = allPts.maxOfOrNull { it.x } ?: 1200.0
        val minY = allPts.minOfOrNull { it.y } ?: 0.0; val maxY = allPts.maxOfOrNull { it.y } ?: 800.0
        val minZ = allPts.minOfOrNull { it.z } ?: 0.0; val maxZ = allPts.maxOfOrNull { it.z } ?: 500.0
        val center = Vec3((minX + maxX) / 2.0, (minY + maxY) / 2.0, (minZ + maxZ) / 2.0)
        val span = maxOf(maxX - minX, maxY - minY, maxZ - minZ, 400.0)
        val scale = minOf(drawRect.width(), drawRect.height()) * 0.72f / span.toFloat()
        val cY = cos(-0.68); val sY = sin(-0.68); val cP = cos(0.48); val sP = sin(0.48)

        // Parallel projection: rotate the horizontal X/Y plane by yaw, then mix in the rotated
        // depth by pitch for screen height. There is no perspective divide, so equal lengths draw
        // the same size at any depth.
        fun proj(pos: Vec3): Pair<Float, Float> {
            val x0 = pos.x - center.x; val y0 = pos.y - center.y; val z0 = pos.z - center.z
            val xr = x0 * cY - y0 * sY
            val yr = z0 * cP - (y0 * cY + x0 * sY) * sP
            return Pair(xr.toFloat() * scale + drawRect.centerX(), drawRect.centerY() - yr.toFloat() * scale)
        }

        // Draw 3D floor grid
        val gridPaint = Paint().apply { color = Color.argb(35, 255, 110, 48); strokeWidth = 0.7f }
        // Seven grid lines each way, 350 mm apart and 2100 mm long, on the plane z = minZ around
        // the centre. The grid size is fixed and does not follow the model's extent.
        for (i in -3..3) {
            val offset = i * 350.0
            val p1 = proj(Vec3(center.x - 1050.0, center.y + offset, minZ))
            val p2 = proj(Vec3(center.x + 1050.0, center.y + offset, minZ))
            canvas.drawLine(p1.first, p1.second, p2.first, p2.second, gridPaint)
            val p3 = proj(Vec3(center.x + offset, center.y - 1050.0, minZ))
            val p4 = proj(Vec3(center.x + offset, center.y + 1050.0, minZ))
            canvas.drawLine(p3.first, p3.second, p4.first, p4.second, gridPaint)
        }

        // Draw pipe runs
        data.project.runs.forEachIndexed { index, run ->
            val item = CadProEngine.pipeBySku(run.sku)
            // The first run is always drawn in the highlight colour. Other runs are coloured by
            // matching fixed substrings in item.material, case-insensitive, with a neutral
            // fallback.
            val renderColor = when {
                index == 0 -> Color.parseColor("#FF8547")
                item.material.contains("nierdzewna", ignoreCase = true) -> Color.parseColor("#A6B4C2")
                item.material.contains("Miedź", ignoreCase = true) -> Color.parseColor("#D67B48")
                else -> Color.parseColor("#9C8B7A")
            }
            // Stroke width is 60 percent of the outer diameter at paper scale, clamped to 3.5..12
            // pt. Each segment is drawn three times: a dark outline 2.2 pt wider, the colour core,
            // then a thin light streak, giving a tube look.
            val renderStrokeW = max(3.5f, min(12f, item.outerDiameterMm.toFloat() * 0.6f * scale))

            val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2A211B"); strokeWidth = 2.2f + renderStrokeW; strokeCap = Paint.Cap.ROUND }
            val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = renderColor; strokeWidth = renderStrokeW; strokeCap = Paint.Cap.ROUND }
            val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(120, 255, 255, 255); strokeWidth = max(1f, renderStrokeW * 0.24f); strokeCap = Paint.Cap.ROUND }

            // Joins consecutive nodes. A run with fewer than two nodes draws nothing because the
            // range is empty.
            for (i in 0 until run.nodes.size - 1) {
                val pStart = proj(run.nodes[i]); val pEnd = proj(run.nodes[i + 1])
                canvas.drawLine(pStart.first, pStart.second, pEnd.first, pEnd.second, outerPaint)
                canvas.drawLine(pStart.first, pStart.second, pEnd.first, pEnd.second, innerPaint)
                canvas.drawLine(pStart.first, pStart.second, pEnd.first, pEnd.second, glowPaint)
            }
        }

        // Draw components
        data.project.components.forEach { comp ->
            val p = proj(comp.position)
            val fillColor = when (comp.kind) {
                PipeFittingKind.VALVE -> Color.parseColor("#FFB547")
                PipeFittingKind.FLANGE -> Color.parseColor("#56B4E9")
                PipeFittingKind.TEE -> Color.parseColor("#FF5A1F")
                else -> Color.parseColor("#D8C9BA")
            }
            canvas.drawCircle(p.first, p.second, 5.5f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = fillColor })
            canvas.drawCircle(p.first, p.second, 5.5f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#14110E"); style = Paint.Style.STROKE; strokeWidth = 1.4f })
        }

        // Draw weld codes
        val weldDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF5A1F") }
        val weldTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 6.8f; typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD); textAlign = Paint.Align.CENTER }
        // Only the first 18 welds are labelled. Each bubble sits 10 pt above the weld point with
        // its code centred inside.
        data.welds.take(18).forEach { weld ->
            val p = proj(weld.position)
            canvas.drawCircle(p.first, p.second - 10f, 6.5f, weldDotPaint)
            canvas.drawText(weld.code, p.first, p.second - 7.8f, weldTextPaint)
        }

        drawAxisGizmo(canvas, drawRect.left + 16f, drawRect.bottom - 14f, cY.toFloat(), sY.toFloat(), cP.toFloat(), sP.toFloat())

        // Meta description at bottom
        val bottomMetaText = "Długość: ${String.format(Locale.US, "%.2f", data.hydraulic.totalLengthM)} mb · Pojemność: ${String.format(Locale.US, "%.2f", data.hydraulic.internalVolumeL)} L · Przepływ: ${data.hydraulic.flowRegime} (v=${String.format(Locale.US, "%.2f", data.hydraulic.avgVelocityMs)} m/s)"
        canvas.drawText(bottomMetaText, 48f, bottom - 8f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#B8AA9E"); textSize = 8f; typeface = Typeface.MONOSPACE })

        return bottom + 14f
    }

    /**
     * Draws a 2D shop drawing fitted to the panel: guide lines, members, holes along members,
     * offset dimensions and a summary line. Members are strokes as wide as their section at paper
     * scale. An empty member list draws a placeholder text and returns early, so the minOf and
     * maxOf calls below never see an empty list.
     */
    private fun drawCadPlan(canvas: Canvas, top: Float, data: CadDrawingData): Float {
        val height = 264f
        val bottom = top + height
        val rect = RectF(36f, top, 559f, bottom)

        drawPanelHeader(
            canvas = canvas,
            rect = rect,
            title = "RYSUNEK WARSZTATOWY CAD 2D · ${data.title.uppercase()}",
            tag = "${data.subtitle.uppercase()} · POW. ${String.format(Locale.US, "%.2f", data.areaM2)} m²"
        )

        val planRect = RectF(rect.left + 18f, rect.top + 32f, rect.right - 18f, rect.bottom - 26f)
        if (data.members.isEmpty()) {
            canvas.drawText("Brak elementów w projekcie CAD", planRect.centerX(), planRect.centerY(), Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#9B8E82"); textSize = 11f; textAlign = Paint.Align.CENTER })
            return bottom + 14f
        }

        // Fit bounding box of members with a 160 mm margin
        val pMinX = (data.members.minOf { minOf(it.x1, it.x2) } - 160.0)
        val pMaxX = (data.members.maxOf { maxOf(it.x1, it.x2) } + 160.0)
        val pMinY = (data.members.minOf { minOf(it.y1, it.y2) } - 160.0)
        val pMaxY = (data.members.maxOf { maxOf(it.y1, it.y2) } + 160.0)

        // The scene is at least 200 mm each way, and scale is the smaller of the two fits, which
        // keeps proportions. Members spanning 3000 × 1000 mm become 3320 × 1320 with margins. In
        // the 487 × 206 pt plan box, scale = min(0.147, 0.156) = 0.147 pt per mm.
        val sceneWidth = maxOf(200.0, pMaxX - pMinX)
        val sceneHeight = maxOf(200.0, pMaxY - pMinY)

        val scale = minOf(planRect.width() / sceneWidth.toFloat(), planRect.height() / sceneHeight.toFloat())
        // The offsets split the spare room evenly, centring the scaled scene along the axis that
        // did not bind.
        val offsetX = planRect.left + (planRect.width() - sceneWidth.toFloat() * scale) / 2f
        val offsetY = planRect.top + (planRect.height() - sceneHeight.toFloat() * scale) / 2f

        // World to paper: shift by the scene minimum, then scale. Y is not flipped, so a larger
        // world Y draws lower on the page.
        fun proj(x: Double, y: Double): Pair<Float, Float> {
            val px = offsetX + (x - pMinX).toFloat() * scale
            val py = offsetY + (y - pMinY).toFloat() * scale
            return Pair(px, py)
        }

        // Guide lines
        val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#7095B8"); strokeWidth = 1f; pathEffect = DashPathEffect(floatArrayOf(5f, 4f), 0f) }
        // Dashed guide lines are drawn first so members cover them.
        data.lines.forEach { line ->
            val pStart = proj(line.x1, line.y1)
            val pEnd = proj(line.x2, line.y2)
            canvas.drawLine(pStart.first, pStart.second, pEnd.first, pEnd.second, guidePaint)
        }

        // Members drawn as profile-width strokes
        val steelBodyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#8A7460"); strokeCap = Paint.Cap.BUTT }
        val steelEdgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E8CFAF"); strokeWidth = 1.1f }

        // Text Paint for labels
        val steelLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F7F1EB"); textSize = 7.5f; typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD); textAlign = Paint.Align.CENTER }

        data.members.forEach { mem ->
            val pStart = proj(mem.x1, mem.y1)
            val pEnd = proj(mem.x2, mem.y2)

            // Physical profile width at paper scale, clamped to 2.8..14
            val strokeW = max(2.8f, min(14f, mem.section.widthMm.toFloat() * scale))
            // One shared Paint is reused, with its width set per member before drawing. The 1.1 pt
            // edge line then goes over the body.
            steelBodyPaint.strokeWidth = strokeW

            canvas.drawLine(pStart.first, pStart.second, pEnd.first, pEnd.second, steelBodyPaint)
            canvas.drawLine(pStart.first, pStart.second, pEnd.first, pEnd.second, steelEdgePaint) // Center reflection highlight

            // Index labels go at each member's midpoint, but only when there are at most 30
            // members.
            if (data.members.size <= 30) {
                val ln = "#${mem.indexNumber}"
                val cx = (pStart.first + pEnd.first) / 2f
                val cy = (pStart.second + pEnd.second) / 2f
                canvas.drawText(ln, cx, cy + 2.5f, steelLabelPaint)
            }
        }

        // Drillings
        val drillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#120F0D") }
        val drillOutlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFB547"); style = Paint.Style.STROKE; strokeWidth = 1.2f }
        // Each drilling targets the first member whose id or sourceId matches targetId. Targets
        // with no match, or members shorter than 1 mm, are skipped.
        data.drillings.forEach { dril ->
            val targetM = data.members.find { it.id == dril.targetId || it.sourceId == dril.targetId } ?: return@forEach
            val dx = targetM.x2 - targetM.x1; val dy = targetM.y2 - targetM.y1
            val len = hypot(dx, dy)
            if (len < 1.0) return@forEach
            val ux = dx / len; val uy = dy / len

            // Holes are placed from x1,y1 along the unit direction at startOffsetMm + i ×
            // spacingMm, stopping once a position exceeds len - 10. With len 1000, start 50,
            // spacing 300 and count 5, holes land at 50, 350, 650 and 950. 1250 exceeds 990, so
            // the loop breaks with four drawn.
            for (i in 0 until dril.count) {
                val dp = dril.startOffsetMm + i * dril.spacingMm
                if (dp > len - 10.0) break
                val worldX = targetM.x1 + ux * dp
                val worldY = targetM.y1 + uy * dp
                val hp = proj(worldX, worldY)
                // Hole radius is the real radius at paper scale, but at least 2.2 pt so small
                // holes stay visible.
                val radius = max(2.2f, dril.diameterMm.toFloat() / 2f * scale)
                canvas.drawCircle(hp.first, hp.second, radius, drillPaint)
                canvas.drawCircle(hp.first, hp.second, radius, drillOutlinePaint)
            }
        }

        // CAD dimensions
        val dimLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF8C4B"); strokeWidth = 1.1f }
        val extLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(120, 255, 140, 75); strokeWidth = 0.7f }
        val dimTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFB547"); textSize = 8f; typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD); textAlign = Paint.Align.CENTER }

        // Dimensions shorter than 1 mm are skipped, which also avoids dividing by a zero length
        // below.
        data.dimensions.forEach { dim ->
            val len = hypot(dim.x2 - dim.x1, dim.y2 - dim.y1)
            if (len < 1.0) return@forEach

            val ux = (dim.x2 - dim.x1) / len; val uy = (dim.y2 - dim.y1) / len
            // The normal is the direction turned a quarter turn, times offsetMm. For
            // (0,0)→(1000,0) with offset 100, the unit is (1,0) and the shift is (0,100). proj
            // does not flip Y, so the dimension line is drawn below the measured edge.
            val nx = -uy * dim.offsetMm; val ny = ux * dim.offsetMm

            // Extension lines
            val ds = proj(dim.x1 + nx, dim.y1 + ny)
            val de = proj(dim.x2 + nx, dim.y2 + ny)
            val psStart = proj(dim.x1, dim.y1)
            val psEnd = proj(dim.x2, dim.y2)

            canvas.drawLine(psStart.first, psStart.second, ds.first, ds.second, extLinePaint)
            canvas.drawLine(psEnd.first, psEnd.second, de.first, de.second, extLinePaint)

            // Main dimension line
            canvas.drawLine(ds.first, ds.second, de.first, de.second, dimLinePaint)
            canvas.drawCircle(ds.first, ds.second, 2f, dimLinePaint)
            canvas.drawCircle(de.first, de.second, 2f, dimLinePaint)

            // Text distance
            val labelLabel = dim.labelOverride ?: "${len.roundToInt()} mm"
            val cx = (ds.first + de.first) / 2f
            val cy = (ds.second + de.second) / 2f
            canvas.drawText(labelLabel, cx, cy - 4f, dimTextPaint)
        }

        // Summary line
        val totalHoles = data.drillings.sumOf { it.count }
        canvas.drawText("Elementów: ${data.members.size} · Otworów: $totalHoles · Sztang 6m: ${data.bars.size}", 48f, bottom - 8f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#B8AA9E"); textSize = 8f; typeface = Typeface.MONOSPACE })

        return bottom + 14f
    }

    /**
     * Draws one stock bar as a row. The header text shows utilisation and waste. Each cut is an
     * accent block sized by its share of stockLengthMm across 515 pt, and a grey remainder block
     * fills up to x 555. Returns top + 38.
     */
    private fun drawBarCuttingPlan(canvas: Canvas, top: Float, bar: NestedBar): Float {
        val lp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#181310"); textSize = 8.5f; typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD) }
        val rp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#C74718"); textSize = 8f; typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD); textAlign = Paint.Align.RIGHT }
        canvas.drawText("${bar.sectionLabel} · Sztanga #${bar.barNumber}", 40f, top + 11f, lp)
        canvas.drawText("Wykorzystanie ${bar.utilizationPct.roundToInt()}% · odpad ${bar.wasteMm} mm", 555f, top + 11f, rp)
        val barTop = top + 15f
        var x = 40f
        val cutP = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF5A1F") }
        val remP = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#DDD4CC") }
        val cutTp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 6.5f; typeface = Typeface.MONOSPACE; textAlign = Paint.Align.CENTER }
        bar.cutsMm.forEach { cut ->
            val segWidth = max(8f, cut.toFloat() / bar.stockLengthMm * 515f - 1.5f)
            canvas.drawRoundRect(RectF(x, barTop, min(555f, x + segWidth), barTop + 12f), 2f, 2f, cutP)
            if (segWidth > 24f) canvas.drawText("$cut", x + segWidth / 2f, barTop + 8.5f, cutTp)
            x += segWidth + 1.5f
        }
        if (x < 555f) canvas.drawRoundRect(RectF(x, barTop, 555f, barTop + 12f), 2f, 2f, remP)
        return top + 38f
    }

    /**
     * Builds the whole report, writes it to cacheDir/exports, opens the share chooser and returns
     * the file. runCatching turns any exception, including one from writing or sharing, into a
     * failed Result instead of throwing to the caller.
     */
    fun renderPdf(context: Context, data: PdfDocument2): Result<File> = runCatching {
        val specifications = data.specifications; val fileName = data.fileName; val contactPairs = data.contacts
        val pdfDocument = PdfDocument()
        val today = LocalDate.now().toString()
        // The document number joins a fixed prefix, today's ISO date without dashes, and the low
        // 12 bits of the file name's hash in uppercase hex. There is no zero padding, so a masked
        // value of 0x0A3 yields "A3".
        val docNumber = "BAL-${today.replace("-", "")}-${(fileName.hashCode() and 0x0FFF).toString(16).uppercase().takeLast(3)}"
        var pageNumber = 1
        // 595 × 842 points is A4 at 72 points per inch. page and canvas are vars because
        // startNewPage replaces them.
        var page = pdfDocument.startPage(PdfDocument.PageInfo.Builder(595, 842, pageNumber).create())
        var canvas: Canvas = page.canvas
        try {
            // Closes the current page and opens a continuation page with a compact header
            fun startNewPage(continuationTitle: String) {
                // Order matters here. The footer must go on the old canvas, and PdfDocument allows
                // only one open page, so finishPage comes before startPage. Continuation pages get a
                // 58 pt header, and callers reset vY to 92 below it.
                drawPageFooter(canvas, pageNumber, today, docNumber)
                pdfDocument.finishPage(page)
                pageNumber++
                page = pdfDocument.startPage(PdfDocument.PageInfo.Builder(595, 842, pageNumber).create())
                canvas = page.canvas
                canvas.drawRect(0f, 0f, 595f, 842f, Paint().apply { color = Color.WHITE })
                canvas.drawRect(0f, 0f, 595f, 58f, Paint().apply { color = Color.parseColor("#161210") })
                canvas.drawRect(0f, 55.5f, 595f, 58f, Paint().apply { color = Color.parseColor("#FF5A1F") })
                drawLogo(canvas, 13f, 30f)
                val tp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F7F1EB"); textSize = 12f; typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD) }
                val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF8C4B"); textSize = 8.5f; typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD) }
                val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#A89C92"); textSize = 8.5f; typeface = Typeface.MONOSPACE; textAlign = Paint.Align.RIGHT }
                canvas.drawText(continuationTitle, 76f, 25f, labelPaint)
                canvas.drawText(truncateText(data.title, 40), 76f, 42f, tp)
                canvas.drawText(docNumber, 559f, 36f, numberPaint)
            }

            // Cover header and summary box go on page 1. drawMaterialSummary's return value is not
            // used because the main drawing starts at the fixed y 184, the same value it returns.
            drawCoverPage(canvas, data, today, docNumber)

            drawMaterialSummary(canvas, data)

            // The when has no else branch, so the compiler requires these three types to cover every
            // value of data.drawing. Each branch returns the y under its panel.
            var vY = when (val specialData = data.drawing) {
                is OrderSummary -> drawAngularLayout(canvas, 184f, specialData, 248f)
                is CadDrawingData -> drawCadPlan(canvas, 184f, specialData)
                is PipeSpoolData -> drawPipeIsometric(canvas, 184f, specialData)
            }

            if (specifications.isNotEmpty()) {
                // Each section first checks room for its title and first rows, then checks again
                // before every row. Thresholds keep the lowest row above the 804 footer rule; for
                // example, a spec row starting at 766 ends at 787.
                if (vY > 721f) { startNewPage("SPECYFIKACJA TECHNICZNA (CD.)"); vY = 92f }
                vY = drawSectionTitle(canvas, vY, "SPECYFIKACJA TECHNICZNA")
                specifications.forEachIndexed { idx, pair ->
                    if (vY > 766f) { startNewPage("SPECYFIKACJA TECHNICZNA (CD.)"); vY = 92f }
                    vY = drawSpecRow(canvas, vY, pair.first, pair.second, idx % 2 == 1)
                }
                vY += 10f
            }

            // Bar cutting plans
            val cadData = data.drawing as? CadDrawingData
            // Cutting plans apply only to CAD drawings. A new page starts before the title past 676,
            // and before each 38 pt bar row past 750.
            if (cadData != null && cadData.bars.isNotEmpty()) {
                if (vY > 676f) {
                    startNewPage("ROZKRÓJ SZTANG 6000 MM")
                    vY = 92f
                }
                vY = drawSectionTitle(canvas, vY, "PLAN ROZKROJU SZTANG (OPTYMALIZACJA 1D)")
                cadData.bars.forEach { bar ->
                    if (vY > 750f) {
                        startNewPage("PLAN ROZKROJU SZTANG (CD.)")
                        vY = 92f
                    }
                    vY = drawBarCuttingPlan(canvas, vY, bar)
                }
                vY += 8f
            }

            // Pipe LRA bend schedule
            val pipeData = data.drawing as? PipeSpoolData
            // Bend schedule for pipe spools. Each row shows feed length, bend angle, rotation and
            // radius, rounded to whole units and labelled with the run name and bend index.
            if (pipeData != null && pipeData.bends.isNotEmpty()) {
                if (vY > 686f) { startNewPage("PLAN GIĘCIA RUR (LRA)"); vY = 92f }
                vY = drawSectionTitle(canvas, vY, "HARMONOGRAM GIĘCIA RUR LRA (LENGTH · ROTATION · ANGLE)")
                pipeData.bends.forEachIndexed { idx, step ->
                    if (vY > 768f) {
                        startNewPage("HARMONOGRAM GIĘCIA RUR LRA (CD.)")
                        vY = 92f
                    }
                    val line = "L=${step.feedLengthMm.roundToInt()} mm · A=${step.bendAngleDeg.roundToInt()}° · R=${step.rotationDeg.roundToInt()}° (R=${step.bendRadiusMm.roundToInt()} mm)"
                    vY = drawSpecRow(canvas, vY, "${step.runName} · Gięcie #${step.bendIndex}", line, idx % 2 == 1)
                }
                vY += 8f
            }

            // Drawings for each cart item; positions are numbered from 2
            val ordersList = (data.drawing as? OrderSummary)?.items ?: emptyList()
            // Each extra cart item gets a section title and a 205 pt layout panel, 243 pt in all with
            // gaps. The 546 threshold keeps the block ending by 789.
            if (ordersList.isNotEmpty()) {
                ordersList.forEachIndexed { index, item ->
                    if (vY > 546f) {
                        startNewPage("RYSUNKI TECHNICZNE POZYCJI KOSZYKA")
                        vY = 92f
                    }
                    val sectionHeaderY = drawSectionTitle(canvas, vY, "POZYCJA ${index + 2} — ${item.title.uppercase()}")
                    vY = drawAngularLayout(canvas, sectionHeaderY, item, 205f)
                }
            }

            if (contactPairs.isNotEmpty()) {
                // Before the contact block, the whole table is estimated at 22 pt per pair plus 32 for
                // the title and gap. If it would pass 784, the block moves to a new page so short
                // lists are not split. Longer lists still break row by row past 770.
                if (contactPairs.size * 22f + 32f + vY > 784f) { startNewPage("DANE KONTAKTOWE I PODSUMOWANIE"); vY = 92f }
                vY = drawSectionTitle(canvas, vY, "DANE KONTAKTOWE I PARAMETRY ZLECENIA")
                contactPairs.forEachIndexed { idx, pair ->
                    if (vY > 770f) { startNewPage("DANE KONTAKTOWE (CD.)"); vY = 92f }
                    vY = drawSpecRow(canvas, vY, pair.first, pair.second, idx % 2 == 1)
                }
            }

            // The last page's footer is drawn and the page finished before writeTo, because
            // PdfDocument requires every page to be finished before writing.
            drawPageFooter(canvas, pageNumber, today, docNumber)
            pdfDocument.finishPage(page)

            val targetFolder = File(context.cacheDir, "exports").apply { mkdirs() }
            // Every character outside letters, digits, dot, underscore and hyphen becomes an
            // underscore, so the name cannot carry a path separator; "my report/1.pdf" becomes
            // "my_report_1.pdf". A file with the same name is overwritten.
            val safeName = fileName.replace(Regex("[^a-zA-Z0-9._-]"), "_")
            val targetFile = File(targetFolder, safeName)
            // use closes the stream even when writeTo throws.
            FileOutputStream(targetFile).use { pdfDocument.writeTo(it) }

            shareFile(context, targetFile, "application/pdf")
            targetFile
        } finally {
            // The document is closed on success and failure alike; a page that a failure left
            // open is finished first (after a success that call fails and is ignored).
            runCatching { pdfDocument.finishPage(page) }
            pdfDocument.close()
        }
    }

    /**
     * Writes text content as UTF-8, the writeText default, into the same exports folder with the
     * same name cleaning, overwriting any earlier file. It then shares the file with the given
     * MIME type, and failures come back as a failed Result.
     */
    fun saveExportFile(context: Context, fileName: String, mimeType: String, content: String): Result<File> = runCatching {
        val exportFolder = File(context.cacheDir, "exports").apply { mkdirs() }
        val safeName = fileName.replace(Regex("[^a-zA-Z0-9._-]"), "_")
        val targetFile = File(exportFolder, safeName)
        targetFile.writeText(content)
        shareFile(context, targetFile, mimeType)
        targetFile
    }

    /** saveExportFile as the decompiled Java calls it: the file, or an I2.k_2 holding the failure. */
    @JvmStatic
    @JvmName("saveExportFile")
    fun saveExportFileOrFailure(context: Context, fileName: String, mimeType: String, content: String): java.io.Serializable =
        saveExportFile(context, fileName, mimeType, content).fold({ it }, { I2.k_2(it) })

    /** renderPdf as the decompiled Java calls it: the file, or an I2.k_2 holding the failure. */
    @JvmName("renderPdf")
    fun renderPdfOrFailure(context: Context, data: PdfDocument2): java.io.Serializable = renderPdf(context, data).fold({ it }, { I2.k_2(it) })

    /**
     * Builds a content URI through FileProvider under the authority packageName.fileprovider.
     * getUriForFile throws if no provider with that authority covers the exports folder, which the
     * callers' runCatching reports as a failure. The send intent grants the receiving app read
     * access to the URI, and NEW_TASK lets the chooser start from a non-Activity context.
     */
    private fun shareFile(context: Context, file: File, mimeType: String) {
        val authority = "${context.packageName}.fileprovider"
        val uri = FileProvider.getUriForFile(context, authority, file)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(shareIntent, "Udostępnij plik z RailStudio").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
