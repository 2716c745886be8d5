/*
 * Part of the plain Compose stand-in (see README): h0, minified colour and shape holders; colours
 * are raw longs holding ARGB in their low 32 bits, as the stand-in's Color does. P_2: d =
 * Color(argb), n = White, a = RectangleShape; x_2: b = Black, c = copy(alpha), e = alpha;
 * X_2 = SolidColor.
 */
package h0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor

object P_2 {
    @JvmField
    val a: Shape = RectangleShape

    @JvmStatic
    fun d(argb: Long): Long = argb and 0xFFFFFFFFL

    @JvmStatic
    fun n(): Long = Color.White.value

    fun colorOf(argb: Long) = d(argb)
    val rectangleShape get() = a
}


class X_2(color: Long) : androidx.compose.ui.graphics.Brush() {
    val value = SolidColor(Color(color))
}
