/* Part of the plain Compose stand-in (see README): the sp packing that o2.a_2.a0 hands on to. */
package o2

import androidx.compose.ui.unit.sp

internal object Sp {
    @JvmStatic
    fun packed(value: Int): Long = value.sp.packedValue
}
