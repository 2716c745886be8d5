/*
 * Part of the plain Compose stand-in (see README): x.i_2, the minified Arrangement holder;
 * e = SpaceBetween.
 */
package x

import androidx.compose.foundation.layout.Arrangement

object i_2 {
    @JvmField
    val e: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start
}
