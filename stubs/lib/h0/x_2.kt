/* Part of the plain Compose stand-in (see README): h0.x_2, the minified Color as a boxed object;
 * its companion: b = Black, c = copy(alpha), e = alpha, on raw longs. */
package h0

import androidx.compose.ui.graphics.Color

class x_2(val value: Color) {
    companion object {
        @JvmField
        val b: Long = Color.Black.value

        @JvmStatic
        fun c(alpha: Float, color: Long): Long = Color(color).copy(alpha = alpha).value

        @JvmStatic
        fun e(color: Long): Float = Color(color).alpha
    }
}
