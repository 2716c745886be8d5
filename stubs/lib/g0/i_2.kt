/*
 * Stand-in for the minified Size (g0.i_2) of the decompiled code: a Size whose packed value
 * (width in the high 32 bits, height in the low) is the field a; d and b read width and height.
 */
package g0

import androidx.compose.ui.geometry.Size

class i_2(@JvmField val a: Long) : Size(a) {
    companion object {
        @JvmStatic fun d(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
        @JvmStatic fun b(packed: Long): Float = Float.fromBits(packed.toInt())
        fun of(width: Float, height: Float) = i_2(d_2.d(width, height))
    }
}
