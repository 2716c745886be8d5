/*
 * Draws a pseudo-3D preview of the expanded members on a Compose canvas. The class is itself a
 * DrawScope callback: it is built with the members, zoom, yaw, pitch and selected id, then invoked
 * to draw. It first fits the members' x and y extents to the canvas. It then draws a floor grid
 * just past the largest y, and finally draws each member as two thick strokes offset by plus and
 * minus half its section height. Every point goes through projectPoint with the same rotation
 * sines and cosines.
 */
package app.cad.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.cad.ui2.projectPoint
import theme.AppColors
import pl.lanbetix.app.domain.ExpandedMember
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

internal class MemberLayoutCanvas(
    private val members: List<ExpandedMember>,
    private val scale: Float,
    private val yaw: Float,
    private val pitch: Float,
    private val selectedId: String?
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // These hold half the canvas width and height, not the full size.
        val width = drawScope.size.width / 2f
        val height = drawScope.size.height / 2f
        // With no members the extents fall back to 0..2000 by 0..1000, which gives a model size of
        // 2000 and a grid centred at x = 1000.
        val minX = members.minOfOrNull { min(it.x1, it.x2) } ?: 0.0
        val maxX = members.maxOfOrNull { max(it.x1, it.x2) } ?: 2000.0
        val minY = members.minOfOrNull { min(it.y1, it.y2) } ?: 0.0
        val maxY = members.maxOfOrNull { max(it.y1, it.y2) } ?: 1000.0
        val centerX = (minX + maxX) / 2.0
        val centerY = (minY + maxY) / 2.0
        // The larger span sets the fit, with a floor of 400. For example, members spanning 3000 by
        // 900 on a 1080 by 600 canvas at scale 1 give 600 × 0.65 / 3000 = 0.13 px per unit.
        val modelSize = max(400.0, max(maxX - minX, maxY - minY))
        val localScale = (min(drawScope.size.width, drawScope.size.height) * 0.65f * scale) / modelSize.toFloat()
        val cosYaw = cos(yaw.toDouble())
        val sinYaw = sin(yaw.toDouble())
        val cosPitch = cos(pitch.toDouble())
        val sinPitch = sin(pitch.toDouble())

        // Floor grid below the model
        for (index in -3..3) {
            // index -3..3 gives offsets from -1200 to 1200 in steps of 400. That draws seven lines
            // across and seven along depth, all 30 units past maxY.
            val offset = index * 400.0
            val start = projectPoint(centerX, centerY, cosYaw, sinYaw, cosPitch, sinPitch, width, localScale, height, centerX - 1200.0, maxY + 30.0, offset)
            val end = projectPoint(centerX, centerY, cosYaw, sinYaw, cosPitch, sinPitch, width, localScale, height, centerX + 1200.0, maxY + 30.0, offset)
            drawScope.drawLine(AppColors.k.copy(alpha = 0.12f), Offset(start.first.toFloat(), start.second.toFloat()), Offset(end.first.toFloat(), end.second.toFloat()), 1.2f)
            val startDepth = projectPoint(centerX, centerY, cosYaw, sinYaw, cosPitch, sinPitch, width, localScale, height, centerX + offset, maxY + 30.0, -1200.0)
            val endDepth = projectPoint(centerX, centerY, cosYaw, sinYaw, cosPitch, sinPitch, width, localScale, height, centerX + offset, maxY + 30.0, 1200.0)
            drawScope.drawLine(AppColors.k.copy(alpha = 0.12f), Offset(startDepth.first.toFloat(), startDepth.second.toFloat()), Offset(endDepth.first.toFloat(), endDepth.second.toFloat()), 1.2f)
        }

        // Members are sorted ascending by the mean third component of their endpoints projected at
        // zero depth, so later ones paint over earlier ones.
        members.map { member ->
            val topMm = member.section.heightMm / 2.0
            val p1 = projectPoint(centerX, centerY, cosYaw, sinYaw, cosPitch, sinPitch, width, localScale, height, member.x1, member.y1, 0.0)
            val p2 = projectPoint(centerX, centerY, cosYaw, sinYaw, cosPitch, sinPitch, width, localScale, height, member.x2, member.y2, 0.0)
            Triple(member, topMm, (p1.third.toDouble() + p2.third.toDouble()) / 2.0)
        }.sortedBy { it.third }.forEach { (member, halfHeight, _) ->
            val isSelected = member.sourceId == selectedId || member.id == selectedId
            val a = projectPoint(centerX, centerY, cosYaw, sinYaw, cosPitch, sinPitch, width, localScale, height, member.x1, member.y1, -halfHeight)
            val b = projectPoint(centerX, centerY, cosYaw, sinYaw, cosPitch, sinPitch, width, localScale, height, member.x2, member.y2, -halfHeight)
            val c = projectPoint(centerX, centerY, cosYaw, sinYaw, cosPitch, sinPitch, width, localScale, height, member.x1, member.y1, halfHeight)
            val d = projectPoint(centerX, centerY, cosYaw, sinYaw, cosPitch, sinPitch, width, localScale, height, member.x2, member.y2, halfHeight)
            // The stroke width is the section width in pixels, never below 5. For example, 40 mm
            // at 0.13 gives 5.2 px, while 30 mm gives 3.9 px, raised to 5.
            val lineWidth = max(5f, member.section.widthMm.toFloat() * localScale)
            drawScope.drawLine(
                Color(0xFF42362C),
                Offset(a.first.toFloat(), a.second.toFloat()),
                Offset(b.first.toFloat(), b.second.toFloat()),
                lineWidth,
                cap = StrokeCap.Butt
            )
            // The +halfHeight edge is drawn after the -halfHeight edge and overlaps it where they
            // coincide. A 2 px line along the same edge then goes on top.
            drawScope.drawLine(
                if (isSelected) AppColors.k else Color(0xFF8C7764),
                Offset(c.first.toFloat(), c.second.toFloat()),
                Offset(d.first.toFloat(), d.second.toFloat()),
                lineWidth,
                cap = StrokeCap.Butt
            )
            drawScope.drawLine(
                if (isSelected) Color(0xFFFFE1C7) else Color(0xFFE6C8A8),
                Offset(c.first.toFloat(), c.second.toFloat()),
                Offset(d.first.toFloat(), d.second.toFloat()),
                2f
            )
        }
    }
}
