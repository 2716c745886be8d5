/*
 * Part of the plain Compose stand-in (see README): the one state implementation of each kind,
 * under the minified names the decompiled code uses (h0_2 = the object state, e0_2 = int state,
 * d0_2 = float state). A change schedules a recomposition.
 */
package O

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.SnapshotMutationPolicy

class h0_2<T>(initial: T, private val policy: SnapshotMutationPolicy<T>) : MutableState<T>, runtime.MutableValue<T>, a0_2<T> {
    @Volatile
    private var current: T = initial

    override var value: T
        get() = current
        set(v) {
            if (!policy.equivalent(current, v)) {
                current = v
                Recomposer.invalidate()
            }
        }

    override fun toString() = "MutableState(value=$current)"
}

class e0_2(initial: Int) : MutableIntState {
    @Volatile
    override var intValue: Int = initial
        set(v) {
            if (field != v) {
                field = v
                Recomposer.invalidate()
            }
        }

    /** getIntValue and setIntValue under their minified names. */
    fun e(): Int = intValue

    fun h(v: Int) {
        intValue = v
    }

    fun intValue(): Int = intValue
}

class d0_2(initial: Float) : MutableFloatState {
    @Volatile
    override var floatValue: Float = initial
        set(v) {
            if (field != v) {
                field = v
                Recomposer.invalidate()
            }
        }

    /** floatValue under its minified names: e() reads, h(v) writes. */
    fun e(): Float = floatValue

    fun h(v: Float) {
        floatValue = v
    }
}
