/*
 * Part of the plain Compose stand-in (see README): the path builder that copied icon getters
 * (FormLambda) call; the stand-in icon keeps only its name, so the commands are taken and dropped.
 */
package androidx.compose.ui.graphics.vector

/** NonZero, the fill type of the icons (n0.B_2.a under its minified name). */
val DefaultFillType: Int get() = n0.B_2.a

class PathBuilder {
    val nodes: List<Any> = emptyList()

    fun moveTo(x: Float, y: Float) {}
    fun lineTo(x: Float, y: Float) {}
    fun lineToRelative(dx: Float, dy: Float) {}
    fun horizontalLineToRelative(dx: Float) {}
    fun verticalLineTo(y: Float) {}
    fun verticalLineToRelative(dy: Float) {}
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {}
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {}
    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) {}
    fun close() {}
}
