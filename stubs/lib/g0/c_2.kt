/*
 * Stand-in for the minified Offset (g0.c_2) of the decompiled code: an Offset whose packed value
 * (x in the high 32 bits, y in the low) is the field a; e and f read x and y from a packed value,
 * i adds two, d_2.d packs two floats.
 */
package g0

import androidx.compose.ui.geometry.Offset

class c_2(@JvmField val a: Long) : Offset(a) {
    companion object {
        @JvmStatic fun e(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
        @JvmStatic fun f(packed: Long): Float = Float.fromBits(packed.toInt())
        @JvmStatic fun i(packed: Long, other: Long): Long = d_2.d(e(packed) + e(other), f(packed) + f(other))
        fun of(x: Float, y: Float) = c_2(d_2.d(x, y))
    }
}

object d_2 {
    @JvmStatic fun d(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
