/*
 * Part of the plain Compose stand-in (see README): the minified layout pieces that decompiled
 * code calls by hand: n_2.e (Box policy), Z_2.b (Row policy), q_2.a (Column policy), the
 * weight modifier b0_2.a and f_2, Arrangement.spacedBy as a class. There is no measuring, so a
 * policy is only a description kept on the node.
 */
package x

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.LayoutElement

object n_2 {
    @JvmStatic
    fun e(alignment: Alignment, propagateMinConstraints: Boolean): Any = "Box($alignment)"
}

object Z_2 {
    @JvmStatic
    fun b(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): Any = "Row($arrangement, $alignment)"
}

object q_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): Any = "Column($arrangement, $alignment)"
}

object b0_2 {
    @JvmStatic
    fun a(weight: Float): Modifier = Modifier then LayoutElement("weight($weight)")
}

class f_2(val space: Float) : Arrangement.HorizontalOrVertical {
    constructor(space: Int) : this(space.toFloat())

    override fun toString() = "spacedBy($space)"
}
