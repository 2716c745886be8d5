/*
 * Draws a small schematic background for a card: a faint 4×4 grid, then one of two pictograms
 * chosen by highlighted. When highlighted is false, it draws a framed box with inner lines and
 * returns early. When true, it draws a bent polyline with dots at its corners. All coordinates
 * derive from the current canvas size.
 */
package app.cad.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import theme.AppColors

class GridBackgroundPainter(
    val strokeColor: Color,
    val highlighted: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val w = scope.size.width
        val h = scope.size.height
        // Index 1 to 3 places lines at one, two and three quarters of the width and height,
        // leaving the edges bare.
        for (index in 1 until 4) {
            val x = w * index / 4f
            scope.drawLine(AppColors.accent.copy(alpha = 0.08f), Offset(x, 0f), Offset(x, h), strokeWidth = 1f)
            val y = h * index / 4f
            scope.drawLine(AppColors.accent.copy(alpha = 0.08f), Offset(0f, y), Offset(w, y), strokeWidth = 1f)
        }
        if (!highlighted) {
            // Outlined frame with evenly spaced inner lines
            val top = Offset(16f, 22f)
            // The frame starts at y 22 with height h − 38, so its bottom lands at h − 16, matching
            // the 16 px side margins.
            val frameHeight = h - 32f - 6f
            scope.drawRect(strokeColor, top, Size(w - 32f, frameHeight), style = Stroke(width = 3.2f))
            for (step in 1 until 5) {
                // Four lines split the frame height into fifths, offset by the frame top. For
                // example, h = 200 gives a frame of 162 and lines at 54.4, 86.8, 119.2 and 151.6.
                val y = step / 5f * frameHeight + 22f
                scope.drawLine(AppColors.titleColor.copy(alpha = 0.65f), Offset(20f, y), Offset(w - 16f - 4f, y), strokeWidth = 2.2f)
            }
            scope.drawLine(strokeColor.copy(alpha = 0.7f), Offset(16f, 11f), Offset(w - 16f, 11f), strokeWidth = 1.5f)
            // The early return skips the highlighted pictogram below.
            return
        }
        val path = Path()
        // The path runs flat along the bottom to 42% of the width, climbs diagonally to 56% width
        // at mid-height, rises to y 22, then runs right to 14 px from the edge. For example,
        // 300×200 bends at (126,180), (168,104) and (168,22).
        path.moveTo(14f, h - 20f)
        path.lineTo(w * 0.42f, h - 20f)
        path.lineTo(w * 0.56f, h * 0.52f)
        path.lineTo(w * 0.56f, 22f)
        path.lineTo(w - 14f, 22f)
        scope.drawPath(path, strokeColor, style = Stroke(width = 5f, cap = StrokeCap.Round, join = StrokeJoin.Round))
        // The three dots mark the bends, with the accent dot at the top of the diagonal.
        scope.drawCircle(Color.White, radius = 4f, center = Offset(w * 0.42f, h - 20f))
        scope.drawCircle(AppColors.accent, radius = 4.5f, center = Offset(w * 0.56f, h * 0.52f))
        scope.drawCircle(Color.White, radius = 4f, center = Offset(w * 0.56f, 22f))
    }
}
