/*
 * Part of the plain Compose stand-in (see README): sizes (Dp) and text sizes (TextUnit). The
 * stand-in has no layout, so they are only carried along.
 */
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float) {
    operator fun plus(other: Dp) = Dp(value + other.value)
    operator fun minus(other: Dp) = Dp(value - other.value)
    operator fun times(other: Float) = Dp(value * other)
    operator fun div(other: Float) = Dp(value / other)

    companion object {
        val Unspecified = Dp(Float.NaN)
        val Hairline = Dp(0f)
    }
}

val Int.dp: Dp get() = Dp(toFloat())
val Float.dp: Dp get() = Dp(this)
val Double.dp: Dp get() = Dp(toFloat())

/** A text size: the low 32 bits hold the float, bit 32 marks sp, bit 33 em; 0 is unspecified. */
@JvmInline
value class TextUnit(val packedValue: Long) {
    val value: Float get() = Float.fromBits(packedValue.toInt())

    companion object {
        val Unspecified = TextUnit(0L)
    }
}

val Int.sp: TextUnit get() = toFloat().sp
val Float.sp: TextUnit get() = TextUnit((1L shl 32) or (toRawBits().toLong() and 0xFFFFFFFFL))
val Double.sp: TextUnit get() = toFloat().sp
val Int.em: TextUnit get() = toFloat().em
val Float.em: TextUnit get() = TextUnit((1L shl 33) or (toRawBits().toLong() and 0xFFFFFFFFL))
val Double.em: TextUnit get() = toFloat().em
