/*
 * Writes an incoming value into a shared MutableState, with the integer kind fixed at construction
 * choosing how that value is cast or converted first. Kinds 2 and 16 receive an ordinal and store
 * the matching enum constant, kinds 0 and 1 expect screen and workshop objects, and every other
 * kind from 3 to 28 expects a String. Any kind outside 0 to 28 stores a Boolean. A value of the
 * wrong type throws ClassCastException.
 */
package app.ui.cad

import androidx.compose.runtime.MutableState
import app.cad.ui.LayoutMode
import app.cad.ui.SizeUnit
import pl.lanbetix.app.data.model.Workshop

class StateSetter(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as AppScreen
            1 -> state.value = value as Workshop
            // The ordinal indexes LayoutMode.entries, so a value of 1 stores the second constant;
            // an index past the last constant throws IndexOutOfBoundsException.
            2 -> state.value = LayoutMode.entries[value as Int]
            3 -> state.value = value as String
            4 -> state.value = value as String
            5 -> state.value = value as String
            6 -> state.value = value as String
            7 -> state.value = value as String
            8 -> state.value = value as String
            9 -> state.value = value as String
            10 -> state.value = value as String
            11 -> state.value = value as String
            12 -> state.value = value as String
            13 -> state.value = value as String
            14 -> state.value = value as String
            15 -> state.value = value as String
            // Same ordinal lookup as kind 2, but into SizeUnit.entries.
            16 -> state.value = SizeUnit.entries[value as Int]
            17 -> state.value = value as String
            18 -> state.value = value as String
            19 -> state.value = value as String
            20 -> state.value = value as String
            21 -> state.value = value as String
            22 -> state.value = value as String
            23 -> state.value = value as String
            24 -> state.value = value as String
            25 -> state.value = value as String
            26 -> state.value = value as String
            27 -> state.value = value as String
            28 -> state.value = value as String
            else -> state.value = value as Boolean
        }
    }
}
