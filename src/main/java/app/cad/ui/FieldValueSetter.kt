/*
 * Writes an edited value into a shared Compose state, and its kind number decides whether the
 * value is stored as text, as digits only, or as a Boolean.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState

class FieldValueSetter(
    private val state: MutableState<*>,
    private val kind: Int
) : V2.c_2 {
    /**
     * A value whose type does not match what its kind expects makes the cast throw.
     */
    override fun invoke(newValue: Any?): Any? {
        @Suppress("UNCHECKED_CAST") val state = state as MutableState<Any?>
        when (kind) {
            0, 1, 2, 3, 4, 12, 17, 19, 21, 22, 23, 24, 25, 26, 27, 28 -> state.value = newValue as String
            // Numeric fields keep only the digits of the input
            5, 6, 7, 8, 9, 10, 11, 15, 16 -> state.value = (newValue as String).filter { it.isDigit() }
            13, 14, 18, 20 -> state.value = newValue as Boolean
            else -> state.value = newValue as Boolean
        }
        return Unit
    }
}
