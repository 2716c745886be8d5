/*
 * Part of the plain Compose stand-in (see README): x.i_2, the minified Arrangement holder;
 * e = SpaceBetween (also a()), c = Top, h = spacedBy.
 */
package x

import androidx.compose.foundation.layout.Arrangement

object i_2 {
    @JvmField
    val e: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    @JvmStatic
    fun h(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(androidx.compose.ui.unit.Dp(space))

    @JvmStatic
    fun a(): Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    val spaceBetween get() = e
    val top get() = c
    val start get() = a
}
