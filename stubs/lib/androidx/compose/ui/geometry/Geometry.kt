/*
 * Part of the plain Compose stand-in (see README): a point (Offset) and an extent (Size) in
 * pixels. They are classes, not value classes, so that the minified names the decompiled code
 * casts to (g0.c_2, g0.i_2) can extend them; the stand-in hands out those subclasses.
 */
package androidx.compose.ui.geometry

open class Offset internal constructor(packed: Long) {
    val x: Float = g0.c_2.e(packed)
    val y: Float = g0.c_2.f(packed)

    operator fun plus(other: Offset): Offset = g0.c_2.of(x + other.x, y + other.y)
    operator fun minus(other: Offset): Offset = g0.c_2.of(x - other.x, y - other.y)
    operator fun times(factor: Float): Offset = g0.c_2.of(x * factor, y * factor)
    operator fun div(factor: Float): Offset = g0.c_2.of(x / factor, y / factor)
    operator fun component1() = x
    operator fun component2() = y
    fun getDistance(): Float = kotlin.math.hypot(x, y)
    override fun equals(other: Any?) = other is Offset && other.x == x && other.y == y
    override fun hashCode() = 31 * x.hashCode() + y.hashCode()
    override fun toString() = "Offset($x, $y)"

    companion object {
        val Zero: Offset get() = g0.c_2.of(0f, 0f)
    }
}

open class Size internal constructor(packed: Long) {
    val width: Float = g0.i_2.d(packed)
    val height: Float = g0.i_2.b(packed)

    val minDimension: Float get() = minOf(width, height)
    override fun equals(other: Any?) = other is Size && other.width == width && other.height == height
    override fun hashCode() = 31 * width.hashCode() + height.hashCode()
    override fun toString() = "Size($width, $height)"

    companion object {
        val Zero: Size get() = g0.i_2.of(0f, 0f)
    }
}

fun Offset(x: Float, y: Float): Offset = g0.c_2.of(x, y)

fun Size(width: Float, height: Float): Size = g0.i_2.of(width, height)
