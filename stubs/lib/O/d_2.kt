/*
 * Part of the plain Compose stand-in (see README): O.d_2, the minified holder of runtime functions
 * the decompiled code calls: K = mutableStateOf(value, policy), V = updateChangedFlags, L =
 * mutableStateOf, H = mutableFloatStateOf, O = rememberUpdatedState, D = the compound key hash,
 * S = Updater.set (applies a y0.j_2 setter to the node being composed).
 */
package O

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.node.LayoutNode

object d_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> K(value: T, policy: SnapshotMutationPolicy<*>): h0_2<T> = mutableStateOf(value, policy as SnapshotMutationPolicy<T>)

    @JvmStatic
    fun V(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun <T> L(value: T): h0_2<T> = mutableStateOf(value)

    @JvmStatic
    fun H(value: Float): d0_2 = d0_2(value)

    @JvmStatic
    fun D(composer: Composer): Int = composer.compoundKeyHash

    @JvmStatic
    fun <T> S(composer: Composer, setter: (LayoutNode, T) -> Unit, value: T) = composer.apply(value, setter)

    fun <T> set(composer: Composer, setter: (LayoutNode, T) -> Unit, value: T) = S(composer, setter, value)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> O(value: T, composer: Composer): State<T> {
        val state = (composer.rememberedValue().takeIf { it !== Composer.Empty } ?: mutableStateOf(value).also(composer::updateRememberedValue)) as h0_2<T>
        state.value = value
        return state
    }
}
