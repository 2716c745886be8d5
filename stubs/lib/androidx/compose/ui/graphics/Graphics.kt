/*
 * Part of the plain Compose stand-in (see README): colours, brushes and shapes. A Color holds an
 * Android ARGB colour in its low 32 bits, so toArgb() gives what android.graphics takes.
 */
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Offset

@JvmInline
value class Color(val value: Long) {
    val alpha: Float get() = ((value shr 24) and 0xFF) / 255f
    val red: Float get() = ((value shr 16) and 0xFF) / 255f
    val green: Float get() = ((value shr 8) and 0xFF) / 255f
    val blue: Float get() = (value and 0xFF) / 255f

    fun copy(alpha: Float = this.alpha, red: Float = this.red, green: Float = this.green, blue: Float = this.blue): Color =
        Color(red, green, blue, alpha)

    companion object {
        val Black = Color(0xFF000000)
        val White = Color(0xFFFFFFFF)
        val Gray = Color(0xFF888888)
        val LightGray = Color(0xFFCCCCCC)
        val DarkGray = Color(0xFF444444)
        val Red = Color(0xFFFF0000)
        val Green = Color(0xFF00FF00)
        val Blue = Color(0xFF0000FF)
        val Yellow = Color(0xFFFFFF00)
        val Transparent = Color(0x00000000)
        val Unspecified = Color(0x10L shl 32)
    }
}

fun Color(color: Int): Color = Color(color.toLong() and 0xFFFFFFFFL)

fun Color(red: Float, green: Float, blue: Float, alpha: Float = 1f): Color {
    fun c(v: Float) = (v.coerceIn(0f, 1f) * 255f + 0.5f).toInt().toLong()
    return Color((c(alpha) shl 24) or (c(red) shl 16) or (c(green) shl 8) or c(blue))
}

fun Color(red: Int, green: Int, blue: Int, alpha: Int = 0xFF): Color =
    Color(((alpha.toLong() and 0xFF) shl 24) or ((red.toLong() and 0xFF) shl 16) or ((green.toLong() and 0xFF) shl 8) or (blue.toLong() and 0xFF))

fun Color.toArgb(): Int = value.toInt()

abstract class Brush {
    companion object {
        fun linearGradient(colors: List<Color>): Brush = LinearGradient(colors)
        /**
         * Vertical and horizontal gradients become the same direction-less LinearGradient here,
         * unlike Compose, where each runs along its own axis.
         */
        fun verticalGradient(colors: List<Color>): Brush = LinearGradient(colors)
        fun horizontalGradient(colors: List<Color>): Brush = LinearGradient(colors)
        fun radialGradient(colors: List<Color>, center: Offset, radius: Float): Brush = RadialGradient(colors, center, radius)
    }
}

class RadialGradient(val colors: List<Color>, val center: Offset, val radius: Float) : Brush()

class SolidColor(val value: Color) : Brush()

class LinearGradient(val colors: List<Color>) : Brush()

/**
 * Shape has no createOutline here, so shapes are markers with no outline.
 */
interface Shape

object RectangleShape : Shape
