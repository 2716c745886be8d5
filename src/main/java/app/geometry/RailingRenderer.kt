/*
 * Paints one railing or gate on the canvas: a shaded background with a grid, then either a
 * rotatable 3D preview or a flat 2D elevation, chosen by previewEnabled on every draw. All
 * geometry comes from the constructor parameters. The only values read at draw time are the three
 * Compose states, so a change of mode or angle shows on the next draw without building a new
 * renderer. The 3D path builds Segment3D runs for the layout, frames them by their bounding box
 * and sends every point through calculateArcOffset. The 2D path fits a single rectangle to the
 * canvas and can annotate it with "mm" dimension lines.
 */
package app.geometry

import android.graphics.Paint
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.domain.PricingEngine
import projection.calculateArcOffset
import projection.lerpVector
import theme.AppColors
import kotlin.math.cos
import kotlin.math.sin

// Draws the railing / gate either as a rotatable 3D preview or as a 2D elevation with dimensions.
class RailingRenderer(
    private val kind: ProductKind,
    private val layout: AngularLayout,
    private val segmentA: Double,
    private val segmentB: Double,
    private val segmentC: Double,
    private val segmentD: Double,
    private val railHeight: Double,
    private val endHeight: Double,
    private val stairsAngle: Double,
    private val style: StyleType,
    private val balusterCount: Int?,
    private val fillHorizontal: Boolean,
    private val noTopRail: Boolean,
    private val gateOpening: GateOpening,
    private val showHandle: Boolean,
    private val lineColor: Color,
    private val fillColor: Color,
    private val variant: String,
    private val textPaint: Paint,
    private val hideDimensions: Boolean,
    private val dimensionPaint: Paint,
    private val previewEnabled: MutableState<Boolean>,
    private val angleX: MutableFloatState,
    private val angleY: MutableFloatState,
) : (DrawScope) -> Unit {
    /**
     * As a (DrawScope) -> Unit, an instance can be passed straight to any API that takes a draw
     * lambda. Each call repaints the whole canvas in this order: background, grid, then the model,
     * so later drawing covers earlier drawing.
     */
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Background: radial gradient plus a grid with every fourth line stronger
            val background = listOf(
                Color(0xFF211813),
                AppColors.paper
            )
            // The gradient is centred at half the width and 45% of the height, with a radius of
            // 72% of the larger canvas side.
            val bgCenter = Offset(
                x = size.width * 0.5f,
                y = size.height * 0.45f
            )
            val radius = maxOf(size.width, size.height) * 0.72f
            drawRect(
                brush = Brush.radialGradient(
                    colors = background,
                    center = bgCenter,
                    radius = radius
                )
            )

            // Grid lines are 26 px apart, and the loop includes the far edge when the size is an
            // exact multiple. index counts the lines, so every fourth one (index 0, 4, 8 → x = 0,
            // 104, 208) gets alpha 0.08 and width 1.1 instead of 0.03 and 0.7.
            val step = 26f
            var x = 0f
            var index = 0
            while (x <= size.width) {
                val major = index % 4 == 0
                drawLine(
                    color = AppColors.railColor.copy(alpha = if (major) 0.08f else 0.03f),
                    start = Offset(x, 0f),
                    end = Offset(x, size.height),
                    strokeWidth = if (major) 1.1f else 0.7f
                )
                x += step
                index++
            }
            // Same pattern for the horizontal lines. index is reset so the first row at y = 0 is
            // also a major line.
            var y = 0f
            index = 0
            while (y <= size.height) {
                val major = index % 4 == 0
                drawLine(
                    color = AppColors.railColor.copy(alpha = if (major) 0.08f else 0.03f),
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = if (major) 1.1f else 0.7f
                )
                y += step
                index++
            }

            // Because the states are read here, inside the draw call, Compose redraws this canvas
            // when preview mode or an angle changes.
            val isPreview = previewEnabled.value

            val showDims = !hideDimensions
            if (isPreview) {
                // In the preview the segment lengths A to D lay out the runs on the floor (X and
                // Z) and railHeight is the vertical post height (Y). The 2D branch also uses
                // railHeight as the vertical size.
                val segA = segmentA.toFloat()
                val segB = segmentB.toFloat()
                val segC = segmentC.toFloat()
                val segD = segmentD.toFloat()
                val postHeight = railHeight.toFloat()
                val endPostHeight = endHeight.toFloat()
                val safeStairsAngle = stairsAngle.toFloat()
                // A missing baluster count defaults to 12 and is clamped to 2..30 here, then
                // clamped again to 2..22 where the rods are drawn.
                val balCount = (balusterCount ?: 12).coerceIn(2, 30)
                val rotXRaw = angleX.floatValue
                val rotYRaw = angleY.floatValue

                // Only railings use the angled layouts. Gates and STRAIGHT railings always get the
                // single run A along X.
                val segments = if (kind == ProductKind.RAILING && layout != AngularLayout.STRAIGHT) {
                    when (layout) {
                        // L: run A goes along X by segA, then B turns along Z by segB from A's
                        // end. Both keep the full post height.
                        AngularLayout.L -> listOf(
                            Segment3D("A", Vec32(0f, 0f, 0f), Vec32(segA, 0f, 0f), postHeight, postHeight),
                            Segment3D("B", Vec32(segA, 0f, 0f), Vec32(segA, 0f, segB), postHeight, postHeight)
                        )
                        // U: A comes from Z = segA back to the origin, B runs along X by segB,
                        // and C leaves B's end along Z by segC.
                        AngularLayout.U -> listOf(
                            Segment3D("A", Vec32(0f, 0f, segA), Vec32(0f, 0f, 0f), postHeight, postHeight),
                            Segment3D("B", Vec32(0f, 0f, 0f), Vec32(segB, 0f, 0f), postHeight, postHeight),
                            Segment3D("C", Vec32(segB, 0f, 0f), Vec32(segB, 0f, segC), postHeight, postHeight)
                        )
                        // QUAD: A and B as in L, then C runs back along X from B's end by segC,
                        // and D runs from (0, 0, segB) toward the origin by segD.
                        AngularLayout.QUAD -> listOf(
                            Segment3D("A", Vec32(0f, 0f, 0f), Vec32(segA, 0f, 0f), postHeight, postHeight),
                            Segment3D("B", Vec32(segA, 0f, 0f), Vec32(segA, 0f, segB), postHeight, postHeight),
                            Segment3D("C", Vec32(segA, 0f, segB), Vec32(segA - segC, 0f, segB), postHeight, postHeight),
                            Segment3D("D", Vec32(0f, 0f, segB), Vec32(0f, 0f, segB - segD), postHeight, postHeight)
                        )
                        AngularLayout.STAIRS -> {
                            // The stair angle is clamped to 15..60 degrees. Example: segB 100 at 30
                            // degrees gives out ≈ 86.6 and up = 50, so run A sits 50 above the
                            // floor and B drops from (segA, 50) to (segA + 86.6, 0).
                            val rad = Math.toRadians(safeStairsAngle.coerceIn(15f, 60f).toDouble()).toFloat()
                            val out = cos(rad) * segB
                            val up = sin(rad) * segB
                            // B is the sloped run: its start keeps the full post height while its
                            // end height is endPostHeight.
                            listOf(
                                Segment3D("A", Vec32(0f, up, 0f), Vec32(segA, up, 0f), postHeight, postHeight),
                                Segment3D("B", Vec32(segA, up, 0f), Vec32(segA + out, 0f, 0f), postHeight, endPostHeight)
                            )
                        }
                        else -> listOf(Segment3D("A", Vec32(0f, 0f, 0f), Vec32(segA, 0f, 0f), postHeight, postHeight))
                    }
                } else {
                    listOf(Segment3D("A", Vec32(0f, 0f, 0f), Vec32(segA, 0f, 0f), postHeight, postHeight))
                }

                // Collects the floor point and top point at both ends of every run, so the
                // bounding box below covers the whole model, top rails included.
                val points = buildList {
                    segments.forEach {
                        add(it.start)
                        add(it.end)
                        add(Vec32(it.start.x, it.start.y + it.hStart, it.start.z))
                        add(Vec32(it.end.x, it.end.y + it.hEnd, it.end.z))
                    }
                }
                val minX = points.minOf { it.x }
                val maxX = points.maxOf { it.x }
                val minY = points.minOf { it.y }
                val maxY = points.maxOf { it.y }
                val minZ = points.minOf { it.z }
                val maxZ = points.maxOf { it.z }
                // The bounding-box centre is handed to the projection. span is the largest box
                // side but never below 120, so a tiny or zero-sized model cannot produce a huge or
                // infinite scale.
                val center = Vec32((minX + maxX) / 2f, (minY + maxY) / 2f, (minZ + maxZ) / 2f)
                val span = maxOf(maxX - minX, maxY - minY, maxZ - minZ, 120f)

                val rx = Math.toRadians(rotXRaw.toDouble()).toFloat()
                val ry = Math.toRadians(rotYRaw.toDouble()).toFloat()
                val cosX = cos(rx)
                val sinX = sin(rx)
                val cosY = cos(ry)
                val sinY = sin(ry)
                // Scale fits span into 74% of the shorter canvas side. For example, an 800 × 600
                // canvas with span 400 gives 600 × 0.74 / 400 = 1.11 px per model unit.
                // perspective is 3.2 × span and is passed to the projection along with span.
                val scale = minOf(size.width, size.height) * 0.74f / span
                val perspective = span * 3.2f

                // Projects a model-space point onto the canvas
                fun project(v: Vec32): Offset {
                    // Every projected point reuses the sines and cosines computed once above,
                    // together with the same centre, scale and perspective.
                    return calculateArcOffset(center, cosX, sinX, cosY, sinY, perspective, span, drawScope, scale, v)
                }

                // Floor plate slightly larger than the bounding box
                val expand = span * 0.16f
                // Floor corners lie at minY, the model's lowest point, widened on X and Z by 16%
                // of span. For example, span 400 widens each side by 64.
                val a = project(Vec32(minX - expand, minY, minZ - expand))
                val b = project(Vec32(maxX + expand, minY, minZ - expand))
                val c = project(Vec32(maxX + expand, minY, maxZ + expand))
                val d = project(Vec32(minX - expand, minY, maxZ + expand))
                val floorPath = Path().apply {
                    moveTo(a.x, a.y)
                    lineTo(b.x, b.y)
                    lineTo(c.x, c.y)
                    lineTo(d.x, d.y)
                    close()
                }
                // The floor is filled first and then outlined. It is drawn before the runs so the
                // railing lies over it.
                drawPath(floorPath, Color(0x16FF5A1F))
                drawPath(floorPath, Color(0x38FF5A1F), style = Stroke(width = 1.1f))

                segments.forEach { segment ->
                    val a0 = segment.start
                    // a0/b0 are the run's floor points and a1/b1 its top points. a0b/b0b are the
                    // floor points lifted by 10 units, the level where the infill and the lower
                    // bar start.
                    val a1 = Vec32(segment.start.x, segment.start.y + segment.hStart, segment.start.z)
                    val b0 = segment.end
                    val b1 = Vec32(segment.end.x, segment.end.y + segment.hEnd, segment.end.z)
                    val a0b = Vec32(a0.x, a0.y + 10f, a0.z)
                    val b0b = Vec32(b0.x, b0.y + 10f, b0.z)

                    // Infill is drawn before the run's posts and rails, so those strokes cover its
                    // ends.
                    when (style) {
                        StyleType.GLASS -> {
                            // The glass panel spans from the lifted base line up to the top line,
                            // so on a sloped run its top edge follows hStart and hEnd.
                            val p1 = project(a0b)
                            val p2 = project(b0b)
                            val p3 = project(b1)
                            val p4 = project(a1)
                            val panel = Path().apply {
                                moveTo(p1.x, p1.y)
                                lineTo(p2.x, p2.y)
                                lineTo(p3.x, p3.y)
                                lineTo(p4.x, p4.y)
                                close()
                            }
                            drawPath(panel, fillColor)
                            drawPath(panel, Color(0xAA80D8FF), style = Stroke(width = 1.6f))
                            // Diagonal highlight from 22% along the lifted base to 42% along the
                            // top.
                            val h0 = project(lerpVector(a0b, b0b, 0.22f))
                            val h1 = project(lerpVector(a1, b1, 0.42f))
                            drawLine(Color.White.copy(alpha = 0.22f), h0, h1, strokeWidth = 3f)
                            // Variant "Szyna" gets one continuous rail along the floor line. Any
                            // other variant gets three fixings at 20%, 50% and 80%, drawn smaller
                            // for "Rotule".
                            if (variant == "Szyna") {
                                drawLine(
                                    color = AppColors.railColor,
                                    start = project(a0),
                                    end = project(b0),
                                    strokeWidth = 6.5f,
                                    cap = StrokeCap.Round
                                )
                            } else {
                                listOf(0.2f, 0.5f, 0.8f).forEach { t ->
                                    val point = lerpVector(a0, b0, t)
                                    val projected = project(point)
                                    drawCircle(
                                        AppColors.railColor,
                                        radius = if (variant == "Rotule") 4.5f else 5.5f,
                                        center = projected
                                    )
                                }
                            }
                        }
                        StyleType.CABLE -> {
                            // Five cables at t = 1/6 … 5/6, interpolated between the lifted base
                            // and the top at each end, so they stay parallel to both edges even on
                            // a sloped run.
                            repeat(5) { idx ->
                                val t = (idx + 1) / 6f
                                val a = lerpVector(a0b, a1, t)
                                val b = lerpVector(b0b, b1, t)
                                drawLine(
                                    color = Color(0xFFB8C6D0),
                                    start = project(a),
                                    end = project(b),
                                    strokeWidth = 1.6f
                                )
                            }
                        }
                        else -> {
                            // PROFILE_FILL gets 3.8 px rods. Every other style that is neither
                            // glass nor cable takes this branch with 2.1 px rods.
                            val rodWidth = if (style == StyleType.PROFILE_FILL) 3.8f else 2.1f
                            val count = balCount.coerceIn(2, 22)
                            // With fillHorizontal the rods run lengthwise at height fractions t
                            // between the end posts; otherwise they stand upright at fractions t
                            // along the run. t = i / (count + 1) leaves equal gaps at both ends, e.g. count
                            // 3 gives 0.25, 0.5 and 0.75.
                            if (fillHorizontal) {
                                for (i in 1..count) {
                                    val t = i / (count + 1f)
                                    drawLine(
                                        color = lineColor.copy(alpha = 0.88f),
                                        start = project(lerpVector(a0b, a1, t)),
                                        end = project(lerpVector(b0b, b1, t)),
                                        strokeWidth = rodWidth,
                                        cap = StrokeCap.Round
                                    )
                                }
                            } else {
                                for (i in 1..count) {
                                    val t = i / (count + 1f)
                                    drawLine(
                                        color = lineColor.copy(alpha = 0.88f),
                                        start = project(lerpVector(a0b, b0b, t)),
                                        end = project(lerpVector(a1, b1, t)),
                                        strokeWidth = rodWidth,
                                        cap = StrokeCap.Round
                                    )
                                }
                            }
                        }
                    }

                    // Posts at both ends: a wide lineColor stroke with a thin translucent white
                    // stroke over it. Then comes the bar along the lifted base.
                    val s0 = project(a0)
                    val e0 = project(b0)
                    val s1 = project(a1)
                    val e1 = project(b1)
                    val left0 = project(a0b)
                    val right0 = project(b0b)
                    drawLine(lineColor, s0, s1, strokeWidth = 5.5f, cap = StrokeCap.Round)
                    drawLine(lineColor, e0, e1, strokeWidth = 5.5f, cap = StrokeCap.Round)
                    drawLine(Color.White.copy(alpha = 0.28f), s0, s1, strokeWidth = 1.3f, cap = StrokeCap.Round)
                    drawLine(Color.White.copy(alpha = 0.28f), e0, e1, strokeWidth = 1.3f, cap = StrokeCap.Round)
                    drawLine(lineColor, left0, right0, strokeWidth = 3.8f, cap = StrokeCap.Round)

                    // This railColor rail runs between the two tops s1 and e1, and it is skipped
                    // when noTopRail is true.
                    if (!noTopRail) {
                        drawLine(AppColors.railColor, s1, e1, strokeWidth = 5.5f, cap = StrokeCap.Round)
                        drawLine(Color(0x55FFE0C8), s1, e1, strokeWidth = 1.5f, cap = StrokeCap.Round)
                    }

                    // Gate extras: SWING marks a vertical line at mid-run. SLIDING draws two lines
                    // from the end of the run to a point 35% of the way back toward the start
                    // along X.
                    if (kind == ProductKind.GATE) {
                        if (gateOpening == GateOpening.SWING) {
                            val openingH0 = project(lerpVector(a0b, b0b, 0.5f))
                            val openingH1 = project(lerpVector(a1, b1, 0.5f))
                            drawLine(AppColors.lockColor, openingH0, openingH1, strokeWidth = 3f)
                        } else if (gateOpening == GateOpening.SLIDING) {
                            // Only X is interpolated; y and z are taken from b0. For run A from x
                            // = 0 to width W this gives 0.65 W.
                            val slideX = (a0.x - b0.x) * 0.35f + b0.x
                            val slidePoint1 = Vec32(slideX, b0.y, b0.z)
                            drawLine(
                                color = AppColors.lockColor.copy(alpha = 0.85f),
                                start = project(b0),
                                end = project(slidePoint1),
                                strokeWidth = 3.5f
                            )
                            drawLine(
                                color = AppColors.lockColor.copy(alpha = 0.85f),
                                start = project(b1),
                                end = project(slidePoint1),
                                strokeWidth = 2.5f
                            )
                        }
                        // The handle is a 16 px square centred on a point 12 units past b0 on X
                        // and 18 units up. It is drawn once per run.
                        if (showHandle) {
                            val handle = project(Vec32(b0.x + 12f, b0.y + 18f, b0.z))
                            drawRect(AppColors.handleColor, topLeft = Offset(handle.x - 8f, handle.y - 8f), size = Size(16f, 16f))
                        }
                    }
                }

                // The gizmo is drawn in screen pixels at a fixed corner, outside the model
                // projection. Its 20 px arms follow the sines and cosines of the current angles,
                // and only the X and H arms get labels.
                if (showDims) {
                    // Axis gizmo in the bottom-left corner
                    val origin = Offset(34f, size.height - 28f)
                    val axisX = cosX * 20f
                    val axisY = sinX * 20f
                    val ex = Offset(origin.x + axisX, axisY * sinY + origin.y)
                    val ez = Offset(origin.x - axisY, axisX * sinY + origin.y)
                    val ey = Offset(origin.x, origin.y - cosY * 20f)
                    drawLine(Color(0xFFE5534B), origin, ex, strokeWidth = 2.4f, cap = StrokeCap.Round)
                    drawLine(Color(0xFF3FB950), origin, ey, strokeWidth = 2.4f, cap = StrokeCap.Round)
                    drawLine(Color(0xFF58A6FF), origin, ez, strokeWidth = 2.4f, cap = StrokeCap.Round)
                    drawContext.canvas.nativeCanvas.drawText("X", ex.x + 4f, ex.y + 5f, textPaint)
                    drawContext.canvas.nativeCanvas.drawText("H", ey.x - 4f, ey.y - 4f, textPaint)
                }
            } else {
                // The elevation has its own defaults: 14 balusters when none is given, clamped to
                // 2..36, then narrowed per row type below.
                val balusterCount = (balusterCount ?: 14).coerceIn(2, 36)
                val dimPaint = dimensionPaint
                // With dimensions shown, the left margin is 56 and the top margin 42, leaving room
                // for the dimension lines. Without them the margins are 24 and 20.
                val side = if (showDims) 56f else 24f
                val top = if (showDims) 42f else 20f
                val availW = maxOf(40f, size.width - side - 24f)
                val availH = maxOf(40f, size.height - 20f - top)
                // The aspect ratio segmentA / railHeight is clamped to 0.6..4.2, so very tall or
                // very long inputs still give a usable box. A zero railHeight with a positive
                // segmentA gives infinity, which is clamped to 4.2.
                val ratio = (segmentA / railHeight).toFloat().coerceIn(0.6f, 4.2f)
                // Fit step: try the full available width and derive the height; if that is too
                // tall, use the full height and derive the width. Example: availW 720, availH 338
                // and ratio 2 give a height of 360 > 338, so the box becomes 676 × 338.
                var guardW = availW
                var guardH = availW / ratio
                if (guardH > availH) {
                    guardH = availH
                    guardW = guardH * ratio
                }
                // The box is centred in the spare space. Vertically it is measured from y = 20, so
                // top only changes availH. Continuing the example with side 56: left = 56 + (720 −
                // 676) / 2 = 78.
                val left = side + (availW - guardW) / 2f
                val top0 = 20f + (availH - guardH) / 2f
                val right = left + guardW
                val bottom = top0 + guardH

                drawLine(
                    color = AppColors.dimColor.copy(alpha = 0.45f),
                    start = Offset(left - 16f, bottom + 2f),
                    end = Offset(right + 16f, bottom + 2f),
                    strokeWidth = 1.2f,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 6f), 0f)
                )
                when (style) {
                    StyleType.GLASS -> {
                        // The glass is inset 4 px on every side, inside the frame lines drawn
                        // later.
                        drawRect(fillColor, topLeft = Offset(left + 4f, top0 + 4f), size = Size(guardW - 8f, guardH - 8f))
                        drawRect(Color(0xAA80D8FF), topLeft = Offset(left + 4f, top0 + 4f), size = Size(guardW - 8f, guardH - 8f), style = Stroke(width = 1.6f))
                        drawLine(Color.White.copy(alpha = 0.24f), Offset(left + guardW * 0.18f, bottom - 8f), Offset(left + guardW * 0.36f, top0 + 8f), strokeWidth = 3f)
                        // Same "Szyna" rule as the preview, but here all fixings use radius 5,
                        // with no separate size for "Rotule".
                        if (variant == "Szyna") {
                            drawLine(AppColors.railColor, start = Offset(left, bottom), end = Offset(right, bottom), strokeWidth = 6f, cap = StrokeCap.Round)
                        } else {
                            listOf(0.2f, 0.5f, 0.8f).forEach { t ->
                                drawCircle(AppColors.railColor, radius = 5f, center = Offset(left + guardW * t, bottom - 4f))
                            }
                        }
                    }
                    StyleType.CABLE -> {
                        // Five cables at 1/6 … 5/6 of the box height, each spanning the full box
                        // width.
                        repeat(5) { idx ->
                            val y = top0 + guardH * ((idx + 1) / 6f)
                            drawLine(Color(0xFFB8C6D0), start = Offset(left, y), end = Offset(right, y), strokeWidth = 1.6f)
                        }
                    }
                    else -> {
                        val w = if (style == StyleType.PROFILE_FILL) 4.2f else 2.2f
                        // fillHorizontal gives horizontal bars (count 2..18); otherwise the
                        // balusters are vertical (count 2..28). Both use i / (count + 1) spacing, so the end
                        // gaps equal the gaps between bars.
                        if (fillHorizontal) {
                            val count = balusterCount.coerceIn(2, 18)
                            for (i in 1..count) {
                                val y = top0 + guardH * (i / (count + 1f))
                                drawLine(color = lineColor.copy(alpha = 0.88f), start = Offset(left, y), end = Offset(right, y), strokeWidth = w)
                            }
                        } else {
                            val count = balusterCount.coerceIn(2, 28)
                            for (i in 1..count) {
                                val x = left + guardW * (i / (count + 1f))
                                drawLine(color = lineColor.copy(alpha = 0.88f), start = Offset(x, top0), end = Offset(x, bottom), strokeWidth = w)
                            }
                        }
                    }
                }

                // The frame is drawn after the infill: posts with a white sheen, a bar along the
                // bottom, and a railColor rail along the top edge unless noTopRail is set.
                drawLine(lineColor, Offset(left, top0), Offset(left, bottom), strokeWidth = 5.5f, cap = StrokeCap.Round)
                drawLine(lineColor, Offset(right, top0), Offset(right, bottom), strokeWidth = 5.5f, cap = StrokeCap.Round)
                drawLine(Color.White.copy(alpha = 0.25f), Offset(left, top0), Offset(left, bottom), strokeWidth = 1.4f)
                drawLine(Color.White.copy(alpha = 0.25f), Offset(right, top0), Offset(right, bottom), strokeWidth = 1.4f)
                drawLine(lineColor, Offset(left, bottom), Offset(right, bottom), strokeWidth = 4.2f, cap = StrokeCap.Round)
                if (!noTopRail) {
                    drawLine(AppColors.railColor, Offset(left, top0), Offset(right, top0), strokeWidth = 5.5f, cap = StrokeCap.Round)
                }
                if (kind == ProductKind.GATE) {
                    // SWING marks the middle of the box. SLIDING draws two lines past the right
                    // post, whose end is capped 10 px inside the canvas edge.
                    if (gateOpening == GateOpening.SWING) {
                        val mid = (left + right) / 2f
                        drawLine(AppColors.lockColor, Offset(mid, top0), Offset(mid, bottom), strokeWidth = 3f)
                    } else if (gateOpening == GateOpening.SLIDING) {
                        // Example: right 754 and guardW 676 on an 800 px canvas give right + 135.2
                        // = 889.2, so endX becomes 790.
                        val endX = minOf(size.width - 10f, right + guardW * 0.2f)
                        drawLine(AppColors.lockColor, Offset(right, bottom), Offset(endX, bottom), strokeWidth = 3f)
                        drawLine(AppColors.lockColor, Offset(right, top0), Offset(endX, bottom), strokeWidth = 2f)
                    }
                    // The handle square sits inside the lower right corner, starting 16 px in from
                    // the right and bottom edges.
                    if (showHandle) {
                        drawRect(AppColors.handleColor, topLeft = Offset(right - 16f, bottom - 16f), size = Size(14f, 14f))
                    }
                }

                if (showDims) {
                    val dimColor = AppColors.lockColor
                    val dim = AppColors.railColor.copy(alpha = 0.45f)
                    // Width dimension: extension lines run from 4 px below the box to 5 px past
                    // the dimension line at bottom + 22, with dots at its ends. The label from
                    // PricingEngine.toMm(segmentA) is anchored at the middle x, 22 px lower.
                    drawLine(dim, Offset(left, bottom + 4f), Offset(left, bottom + 22f + 5f), strokeWidth = 1.2f)
                    drawLine(dim, Offset(right, bottom + 4f), Offset(right, bottom + 22f + 5f), strokeWidth = 1.2f)
                    drawLine(dimColor, Offset(left, bottom + 22f), Offset(right, bottom + 22f), strokeWidth = 1.8f)
                    drawCircle(dimColor, radius = 3.2f, center = Offset(left, bottom + 22f))
                    drawCircle(dimColor, radius = 3.2f, center = Offset(right, bottom + 22f))
                    drawContext.canvas.nativeCanvas.drawText("${PricingEngine.toMm(segmentA)} mm", (left + right) / 2f, bottom + 22f + 22f, dimPaint)

                    // The height dimension mirrors this 24 px left of the box, and its label is
                    // built from railHeight.
                    val dimX = left - 24f
                    drawLine(dim, Offset(left - 4f, top0), Offset(dimX - 5f, top0), strokeWidth = 1.2f)
                    drawLine(dim, Offset(left - 4f, bottom), Offset(dimX - 5f, bottom), strokeWidth = 1.2f)
                    drawLine(dimColor, Offset(dimX, top0), Offset(dimX, bottom), strokeWidth = 1.8f)
                    drawCircle(dimColor, radius = 3.2f, center = Offset(dimX, top0))
                    drawCircle(dimColor, radius = 3.2f, center = Offset(dimX, bottom))
                    // Vertical dimension text is drawn rotated
                    drawContext.canvas.nativeCanvas.save()
                    // The canvas is saved, rotated by −90° about the label anchor, drawn on, and
                    // restored. This makes the text read upward along the dimension line and stops
                    // the rotation from carrying over to anything drawn later on this canvas.
                    drawContext.canvas.nativeCanvas.rotate(-90f, dimX - 8f, (top0 + bottom) / 2f)
                    drawContext.canvas.nativeCanvas.drawText("${PricingEngine.toMm(railHeight)} mm", dimX - 8f, (top0 + bottom) / 2f, dimPaint)
                    drawContext.canvas.nativeCanvas.restore()
                }
            }
        }
    }
}
