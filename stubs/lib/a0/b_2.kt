/*
 * Part of the plain Compose stand-in (see README): a0.b_2, the minified Alignment holder; n = Top,
 * o = CenterVertically, p = Start, e = TopStart, g = TopEnd.
 */
package a0

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField
    val n: Alignment.Vertical = Alignment.Top

    @JvmField
    val o: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val p: Alignment.Horizontal = Alignment.Start

    @JvmField
    val e: Alignment = Alignment.TopStart

    @JvmField
    val g: Alignment = Alignment.TopEnd

    @JvmField
    val r: Alignment.Horizontal = Alignment.End

    @JvmField
    val i: Alignment = Alignment.Center

    val centerVertically get() = o
    val top get() = n
    val start get() = p
    val end get() = r
}
