/*
 * Part of the plain Compose stand-in (see README): the minified layout pieces that hand-inlined
 * layouts call: measure policies (q_2 column, Z_2 row, n_2 box; the stand-in keeps no layout, a
 * policy only names itself), weight modifiers (b0_2, t_2) and the Spacer (b_2).
 */
package x

import androidx.compose.runtime.Composer
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.openNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

object q_2 {
    @JvmStatic
    fun a(vertical: Any?, horizontal: Any?, composer: Composer, changed: Int): Any = "Column"

    fun measurePolicy(vertical: Any?, horizontal: Any?, composer: Composer, changed: Int) = a(vertical, horizontal, composer, changed)
}

object Z_2 {
    @JvmStatic
    fun b(horizontal: Any?, vertical: Any?, composer: Composer, changed: Int): Any = "Row"

    fun measurePolicy(horizontal: Any?, vertical: Any?, composer: Composer, changed: Int) = b(horizontal, vertical, composer, changed)
}

object n_2 {
    @JvmStatic
    fun e(alignment: Any?, propagateMinConstraints: Boolean): Any = "Box"
}

object b0_2 {
    @JvmStatic
    fun a(weight: Float): a0.o_2 = LayoutElement("weight")

    fun weight(weight: Float) = a(weight)
}

object t_2 {
    @JvmStatic
    fun a(modifier: Modifier, weight: Float): Modifier = modifier then LayoutElement("weight")
}

object b_2 {
    @JvmStatic
    fun a(composer: Composer, modifier: Modifier) {
        openNode(composer, "Spacer", modifier) {}
        composer.endNode()
    }

    fun place(modifier: Modifier, composer: Composer, changed: Int) = a(composer, modifier)
}

class f_2(val space: Float) : Arrangement.HorizontalOrVertical {
    constructor(space: Int) : this(space.toFloat())

    override fun toString() = "spacedBy($space)"
}
