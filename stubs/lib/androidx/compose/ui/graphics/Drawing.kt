/*
 * Part of the plain Compose stand-in (see README): the drawing pieces over android.graphics:
 * Canvas (its nativeCanvas is Android's), Path, PathEffect, stroke caps and joins.
 */
package androidx.compose.ui.graphics

class Canvas(val native: android.graphics.Canvas)

val Canvas.nativeCanvas: android.graphics.Canvas get() = native

class Path {
    val native = android.graphics.Path()
    fun moveTo(x: Float, y: Float) = native.moveTo(x, y)
    fun lineTo(x: Float, y: Float) = native.lineTo(x, y)
    fun close() = native.close()
}

class PathEffect(val native: android.graphics.PathEffect) {
    companion object {
        fun dashPathEffect(intervals: FloatArray, phase: Float = 0f) = PathEffect(android.graphics.DashPathEffect(intervals, phase))
    }
}

fun android.graphics.PathEffect.asComposePathEffect() = PathEffect(this)

enum class StrokeCap(val paint: android.graphics.Paint.Cap) {
    Butt(android.graphics.Paint.Cap.BUTT), Round(android.graphics.Paint.Cap.ROUND), Square(android.graphics.Paint.Cap.SQUARE)
}

enum class StrokeJoin(val paint: android.graphics.Paint.Join) {
    Miter(android.graphics.Paint.Join.MITER), Round(android.graphics.Paint.Join.ROUND), Bevel(android.graphics.Paint.Join.BEVEL)
}
