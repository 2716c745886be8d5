/*
 * Packs many small state updates into one reusable no-argument callback. Each instance holds a
 * MutableState and an integer kind. invoke dispatches on kind to clear, set or toggle the value,
 * so callers pick a kind and pass the instance wherever a () -> Unit is expected.
 */
package app.ui.cad

import androidx.compose.runtime.MutableState
import app.cad.ui2.readBoolean
import app.ui.dashboard.setBooleanState

/** Shared callback that updates [state]; [kind] selects which update is applied. */
internal class StateUpdateAction(private val state: MutableState<Any?>, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> state.value = null
            // Kinds 1 to 7 assign a fixed AppScreen, so the state must hold screens. AppNavContent
            // uses kinds 2 to 7 for dashboard buttons and kind 1 to return home.
            1 -> state.value = AppScreen.HOME
            2 -> state.value = AppScreen.CONFIGURATOR
            3 -> state.value = AppScreen.QSTAL
            4 -> state.value = AppScreen.CAD
            5 -> state.value = AppScreen.CADPRO
            6 -> state.value = AppScreen.ADMIN
            7 -> state.value = AppScreen.AI_CATALOG
            8 -> state.value = true
            9 -> state.value = false
            10 -> state.value = null
            // Kinds 11 to 16 toggle a selection: if the state already holds that string it becomes
            // null, otherwise it is set. From null, invoking kind 11 twice gives "base" and then
            // null.
            11 -> state.value = if (state.value == "base") null else "base"
            12 -> state.value = if (state.value == "finish_glass") null else "finish_glass"
            13 -> state.value = if (state.value == "steel_black") null else "steel_black"
            14 -> state.value = if (state.value == "aluminum") null else "aluminum"
            15 -> state.value = if (state.value == "steel_inox") null else "steel_inox"
            16 -> state.value = if (state.value == "bars") null else "bars"
            17 -> state.value = null
            18 -> state.value = null
            19 -> state.value = null
            20 -> state.value = !(state.value as Boolean)
            21 -> state.value = false
            22 -> state.value = true
            23 -> state.value = !(state.value as Boolean)
            24 -> state.value = "miter"
            25 -> state.value = "butt"
            26 -> state.value = !readBoolean(state)
            27 -> setBooleanState(state, false)
            28 -> setBooleanState(state, true)
            else -> setBooleanState(state, false)
        }
    }
}
