/*
 * Part of the plain Compose stand-in (see README): O.d_2, the minified holder of runtime functions
 * the decompiled code calls: K = mutableStateOf(value, policy), V = updateChangedFlags.
 */
package O

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags

object d_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> K(value: T, policy: SnapshotMutationPolicy<*>): h0_2<T> = mutableStateOf(value, policy as SnapshotMutationPolicy<T>)

    @JvmStatic
    fun V(flags: Int): Int = updateChangedFlags(flags)
}
