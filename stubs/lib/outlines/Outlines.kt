/*
 * Part of the plain Compose stand-in (see README): outlines.Outlines, KotlinResults.kt's name for
 * the R8 outline k.D0_2.m (the set-key-hash step of a hand-inlined layout).
 */
package outlines

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.LayoutNode

object Outlines {
    fun updateCompositeKeyHash(hash: Int, composer: Composer, key: Int, setter: (LayoutNode, Any?) -> Unit) =
        k.D0_2.m(hash, composer, key, setter)
}
