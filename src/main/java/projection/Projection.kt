/*
 * The 3D preview's projection (RailingRenderer): a model point is turned about the model's centre
 * by the yaw (Y) and pitch (X) terms, shrunk with distance from a camera at perspective units,
 * scaled and centred on the canvas, with screen Y growing downward. The same projection as the
 * order PDF's 3D panel (ReportRenderer.project3D).
 */
package projection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.geometry.Vec32

fun calculateArcOffset(
    center: Vec32, cosX: Float, sinX: Float, cosY: Float, sinY: Float, perspective: Float, span: Float,
    drawScope: DrawScope, scale: Float, p: Vec32,
): Offset {
    val x = p.x - center.x
    val y = p.y - center.y
    val z = p.z - center.z
    val xr = x * cosY - z * sinY
    val zr = z * cosY + x * sinY
    val yr = y * cosX - zr * sinX
    val persp = perspective / (span * 0.6f + (zr * cosX + y * sinX + perspective))
    return Offset(drawScope.size.width / 2f + xr * scale * persp, drawScope.size.height / 2f - yr * scale * persp)
}

/** The point a fraction [t] of the way from [a] to [b]. */
fun lerpVector(a: Vec32, b: Vec32, t: Float): Vec32 = Vec32(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t)
