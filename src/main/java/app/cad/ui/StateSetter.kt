/*
 * Writes its argument into target, cast to String for modes 0 to 4 and 6 to 15, and to Boolean for
 * modes 5, 16 and any other. An argument of the other type throws ClassCastException.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState

internal class StateSetter(
    target: MutableState<*>,
    private val mode: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val target = target as MutableState<Any?>

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                target.value = arg as String
            }
            1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 -> {
                target.value = arg as String
            }
            5, 16 -> {
                target.value = arg as Boolean
            }
            else -> {
                target.value = arg as Boolean
            }
        }
    }
}
