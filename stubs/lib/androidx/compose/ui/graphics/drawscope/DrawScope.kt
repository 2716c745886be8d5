/*
 * Part of the plain Compose stand-in (see README): DrawScope draws straight onto an
 * android.graphics.Canvas (drawContext.canvas.nativeCanvas is that canvas), with one Paint per
 * call; its size is the canvas's size.
 */
package androidx.compose.ui.graphics.drawscope

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RadialGradient
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.toArgb

sealed class DrawStyle

object Fill : DrawStyle()

class Stroke(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: StrokeCap = StrokeCap.Butt,
    val join: StrokeJoin = StrokeJoin.Miter,
    val pathEffect: PathEffect? = null,
) : DrawStyle()

class DrawContext(val canvas: Canvas)

open class DrawScope(nativeCanvas: android.graphics.Canvas) {
    val drawContext = DrawContext(Canvas(nativeCanvas))
    val size: Size = Size(nativeCanvas.width.toFloat(), nativeCanvas.height.toFloat())
    val center: Offset get() = Offset(size.width / 2f, size.height / 2f)
    private val canvas get() = drawContext.canvas.nativeCanvas

    private fun paint(color: Color, alpha: Float, style: DrawStyle) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color.copy(alpha = color.alpha * alpha).toArgb()
        // Stroke.miter is never set on the Paint, so any miter other than Android's default of 4
        // has no effect, whereas Compose applies it.
        if (style is Stroke) {
            this.style = Paint.Style.STROKE
            strokeWidth = style.width
            strokeCap = style.cap.paint
            strokeJoin = style.join.paint
            pathEffect = style.pathEffect?.native
        }
    }

    fun drawLine(color: Color, start: Offset, end: Offset, strokeWidth: Float = 0f, cap: StrokeCap = StrokeCap.Butt, pathEffect: PathEffect? = null, alpha: Float = 1f) =
        canvas.drawLine(start.x, start.y, end.x, end.y, paint(color, alpha, Stroke(strokeWidth, cap = cap, pathEffect = pathEffect)))

    fun drawCircle(color: Color, radius: Float = size.minDimension / 2f, center: Offset = this.center, alpha: Float = 1f, style: DrawStyle = Fill) =
        canvas.drawCircle(center.x, center.y, radius, paint(color, alpha, style))

    fun drawRect(color: Color, topLeft: Offset = Offset.Zero, size: Size = this.size, alpha: Float = 1f, style: DrawStyle = Fill) =
        canvas.drawRect(topLeft.x, topLeft.y, topLeft.x + size.width, topLeft.y + size.height, paint(color, alpha, style))

    fun drawPath(path: Path, color: Color, alpha: Float = 1f, style: DrawStyle = Fill) =
        canvas.drawPath(path.native, paint(color, alpha, style))

    /** A rectangle filled with [brush]: a solid colour or a radial gradient (the only brushes drawn). */
    fun drawRect(brush: Brush, topLeft: Offset = Offset.Zero, size: Size = this.size, alpha: Float = 1f, style: DrawStyle = Fill) {
        // A LinearGradient reaches the else branch and fills solid black, whereas Compose paints
        // its colour ramp.
        val p = paint(Color.Black, alpha, style)
        when (brush) {
            is SolidColor -> p.color = brush.value.copy(alpha = brush.value.alpha * alpha).toArgb()
            is RadialGradient -> p.shader = android.graphics.RadialGradient(
                brush.center.x, brush.center.y, brush.radius, brush.colors.map { it.toArgb() }.toIntArray(), null, android.graphics.Shader.TileMode.CLAMP,
            )
            else -> p.color = Color.Black.toArgb()
        }
        canvas.drawRect(topLeft.x, topLeft.y, topLeft.x + size.width, topLeft.y + size.height, p)
    }
}
