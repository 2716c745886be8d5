/*
 * Part of the plain Compose stand-in (see README): O.U_2, the minified singleton holder whose j is
 * the structural equality policy.
 */
package O

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object U_2 {
    @JvmField
    val j: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
