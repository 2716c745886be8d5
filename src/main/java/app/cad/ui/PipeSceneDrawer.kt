/*
 * Renders a pipe project as a 3D scene on a Compose canvas. It fits the view to the bounding box
 * of all run nodes and component positions. Every 3D point then goes through projectCadPoint with
 * the same center, yaw and pitch trig values, screen origin and scale factor. Layers are painted
 * in order, so later ones cover earlier ones: ground grid, pipe runs, fittings, optional weld
 * badges, then a fixed axis gizmo. No state is kept between calls; each invocation recomputes the
 * fit from the current project.
 */
package app.cad.ui

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import app.ui.cadpro.projectPoint as projectCadPoint
import theme.AppColors
import kotlin.math.cos
import kotlin.math.sin
import pl.lanbetix.app.domain.CadProEngine
import pl.lanbetix.app.domain.CadProProject
import pl.lanbetix.app.domain.PipeFittingKind
import pl.lanbetix.app.domain.Vec3
import pl.lanbetix.app.domain.WeldPoint

class PipeSceneDrawer(
    val project: CadProProject,
    val scale: Float,
    val offsetX: Float,
    val offsetY: Float,
    val yaw: Float,
    val pitch: Float,
    val showWelds: Boolean,
    val welds: List<WeldPoint>,
    val axisPaint: Paint,
    val selectedId: String?,
    val labelPaint: Paint,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Only run nodes and component positions define the fitted bounds; weld positions do not
        // affect the fit.
        val allPoints = project.runs.flatMap { it.nodes } + project.components.map { it.position }
        // With no points at all, each axis falls back to a fixed range (0–1500, 0–1000, 0–600), so
        // an empty project still gets a center and a grid.
        val minX = allPoints.minOfOrNull { it.x } ?: 0.0
        val maxX = allPoints.maxOfOrNull { it.x } ?: 1500.0
        val minY = allPoints.minOfOrNull { it.y } ?: 0.0
        val maxY = allPoints.maxOfOrNull { it.y } ?: 1000.0
        val minZ = allPoints.minOfOrNull { it.z } ?: 0.0
        val maxZ = allPoints.maxOfOrNull { it.z } ?: 600.0
        val center = Vec3((minX + maxX) / 2.0, (minY + maxY) / 2.0, (minZ + maxZ) / 2.0)
        // Extent is the largest span on any axis, floored at 500 so a single point or a tiny model
        // is not blown up. For example, spans of 2000, 800 and 300 give 2000, and an empty project
        // gives 1500.
        val extent = maxOf(500.0, maxOf(maxX - minX, maxOf(maxY - minY, maxZ - minZ)))
        // Pixels per model unit: at scale 1, the largest span fills 62% of the shorter canvas
        // side. For example, a 1000×800 canvas with extent 2000 gives 800·0.62/2000 = 0.248.
        val base = minOf(scope.size.width, scope.size.height) * 0.62f * scale / extent.toFloat()
        // The canvas center shifted by the pan offsets is passed to every projectCadPoint call as
        // the screen origin.
        val baseX = scope.size.width / 2f + offsetX
        val baseY = scope.size.height / 2f + offsetY
        // Trig values are computed once per frame and shared by every projection call below.
        val cosY = cos(yaw.toDouble())
        val sinY = sin(yaw.toDouble())
        val cosP = cos(pitch.toDouble())
        val sinP = sin(pitch.toDouble())
        // Ground grid on the lowest Z level of the scene
        val gridStep = 300.0
        // Nine lines per direction, at offsets −1200 to +1200 in steps of 300, form a 2400-unit
        // square around the scene center whatever the model size.
        for (i in -4..4) {
            val offset = i * gridStep
            val p1 = projectCadPoint(center, cosY, sinY, cosP, sinP, baseX, base, baseY, Vec3(center.x - 1200.0, center.y + offset, minZ))
            val p2 = projectCadPoint(center, cosY, sinY, cosP, sinP, baseX, base, baseY, Vec3(center.x + 1200.0, center.y + offset, minZ))
            scope.drawLine(AppColors.accent.copy(alpha = 0.1f), Offset(p1.first, p1.second), Offset(p2.first, p2.second), strokeWidth = 1.1f)
            val p3 = projectCadPoint(center, cosY, sinY, cosP, sinP, baseX, base, baseY, Vec3(center.x + offset, center.y - 1200.0, minZ))
            val p4 = projectCadPoint(center, cosY, sinY, cosP, sinP, baseX, base, baseY, Vec3(center.x + offset, center.y + 1200.0, minZ))
            scope.drawLine(AppColors.accent.copy(alpha = 0.1f), Offset(p3.first, p3.second), Offset(p4.first, p4.second), strokeWidth = 1.1f)
        }
        project.runs.forEach { run ->
            val pipe = CadProEngine.pipeBySku(run.sku)
            val isSelected = selectedId == run.id
            // Stroke width is outer diameter × 0.85 × zoom, clamped to 6–34 px. At scale 1, a
            // diameter of 21.3 gives about 18.1, 60 gives 51 (capped to 34), and 5 gives 4.25
            // (raised to 6).
            val stroke = minOf(34f, pipe.outerDiameterMm.toFloat() * 0.85f * scale).let { if (it < 6f) 6f else it }
            // Selection wins over material. Material is matched as a case-insensitive substring,
            // and anything unmatched gets the brown default.
            val color = when {
                isSelected -> Color(0xFFE0874C)
                pipe.material.contains("nierdzewna", ignoreCase = true) -> Color(0xFFA6B4C2)
                pipe.material.contains("Miedź", ignoreCase = true) -> Color(0xFFD67B48)
                else -> Color(0xFF8C7A68)
            }
            // Each segment: dark outline, body colour, then a thin highlight
            for (index in 0 until run.nodes.lastIndex) {
                // The range 0 until lastIndex is empty for runs with fewer than two nodes, so they
                // draw no segments; index + 1 stays in bounds because index stops at lastIndex −
                // 1.
                val a = run.nodes[index]
                val b = run.nodes[index + 1]
                val pa = projectCadPoint(center, cosY, sinY, cosP, sinP, baseX, base, baseY, a)
                val pb = projectCadPoint(center, cosY, sinY, cosP, sinP, baseX, base, baseY, b)
                // The outline is 4 px wider than the body, leaving 2 px of dark edge on each side.
                // Each line paints over the previous one, so this order must be kept.
                scope.drawLine(Color(0xFF2E241C), Offset(pa.first, pa.second), Offset(pb.first, pb.second), strokeWidth = stroke + 4f, cap = StrokeCap.Round)
                scope.drawLine(color, Offset(pa.first, pa.second), Offset(pb.first, pb.second), strokeWidth = stroke, cap = StrokeCap.Round)
                // The highlight is about a quarter of the body width but never under 1.5 px.
                scope.drawLine(Color.White.copy(alpha = 0.42f), Offset(pa.first, pa.second), Offset(pb.first, pb.second), strokeWidth = maxOf(1.5f, stroke * 0.24f), cap = StrokeCap.Round)
            }
            // The isNotEmpty guard is needed because last() throws on an empty list; the marker
            // sits on the run's final node.
            if (isSelected && run.nodes.isNotEmpty()) {
                val last = projectCadPoint(center, cosY, sinY, cosP, sinP, baseX, base, baseY, run.nodes.last())
                scope.drawCircle(AppColors.accent, radius = 9f, center = Offset(last.first, last.second))
                scope.drawCircle(Color.White, radius = 4f, center = Offset(last.first, last.second))
            }
        }
        // Fittings are drawn after all runs so their 11 px discs sit on top of pipe bodies; the
        // disc size is in screen pixels and ignores scale.
        project.components.forEach { item ->
            val point = projectCadPoint(center, cosY, sinY, cosP, sinP, baseX, base, baseY, item.position)
            val pt = Offset(point.first, point.second)
            val fill = when (item.kind) {
                PipeFittingKind.ELBOW_90 -> AppColors.secondaryAccent
                PipeFittingKind.FLANGE -> Color(0xFF56B4E9)
                PipeFittingKind.TEE -> AppColors.accent
                else -> Color(0xFFD4C5B4)
            }
            scope.drawCircle(fill, radius = 11f, center = pt)
            scope.drawCircle(Color(0xFF14110E), radius = 11f, center = pt, style = Stroke(width = 2.5f))
        }
        if (showWelds) {
            welds.forEach { weld ->
                val point = projectCadPoint(center, cosY, sinY, cosP, sinP, baseX, base, baseY, weld.position)
                // The badge sits 18 px above the projected weld point so it does not cover the
                // joint. The label baseline is 7 px below the badge center, drawn on the native
                // canvas because it uses an android Paint.
                val pt = Offset(point.first, point.second - 18f)
                scope.drawCircle(AppColors.accent, radius = 14f, center = pt)
                scope.drawContext.canvas.nativeCanvas.drawText(weld.code, pt.x, pt.y + 7f, labelPaint)
            }
        }
        // Axis gizmo in the lower-left corner
        val originScreen = Offset(48f, scope.size.height - 46f)
        // The gizmo ignores scale, pan and scene bounds and uses only yaw and pitch, with 28 px
        // arms. For example, yaw 0 and pitch 0 give X 28 px to the right, Y of zero length, and Z
        // 28 px up.
        val xAxis = Offset(originScreen.x + (28.0 * cosY).toFloat(), originScreen.y + (28.0 * sinY * sinP).toFloat())
        val yAxis = Offset(originScreen.x - (28.0 * sinY).toFloat(), originScreen.y + (28.0 * cosY * sinP).toFloat())
        val zAxis = Offset(originScreen.x, originScreen.y - (28.0 * cosP).toFloat())
        scope.drawLine(Color(0xFFE5534B), originScreen, xAxis, strokeWidth = 3f, cap = StrokeCap.Round)
        scope.drawLine(Color(0xFF3FB950), originScreen, yAxis, strokeWidth = 3f, cap = StrokeCap.Round)
        scope.drawLine(Color(0xFF58A6FF), originScreen, zAxis, strokeWidth = 3f, cap = StrokeCap.Round)
        // The Z label sits above its tip (y − 4), while the X and Y labels sit below-right of
        // theirs (+6, +6).
        scope.drawContext.canvas.nativeCanvas.drawText("X", xAxis.x + 6f, xAxis.y + 6f, axisPaint)
        scope.drawContext.canvas.nativeCanvas.drawText("Y", yAxis.x + 6f, yAxis.y + 6f, axisPaint)
        scope.drawContext.canvas.nativeCanvas.drawText("Z", zAxis.x + 6f, zAxis.y - 4f, axisPaint)
    }
}
