/*
 * A one-argument callback in which the kind fixed at construction picks the action, and target and
 * state are cast to whatever that action needs. The kinds show a snackbar, switch to the
 * configurator with a preset, store a finish value and toggle a frame's fill; kind 4, which removed
 * a pending handler callback through a kotlinx.coroutines internal, is kept out of the build in
 * ActionLambdaHandlerKind.kt. Any other kind unlocks a mutex. A mismatched argument throws
 * ClassCastException when invoked.
 */
package app.ui.cad

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

import pl.lanbetix.app.data.model.ConfiguratorPreset
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.domain.CadFillConfig
import pl.lanbetix.app.domain.CadFrame
import pl.lanbetix.app.domain.CadWorkspaceEngine

class ActionLambda(
    private val kind: Int,
    private val target: Any,
    private val state: Any
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // showSnackbar suspends, so it runs in a coroutine launched in the target scope,
                // and invoke returns before the snackbar appears.
                val message = p1 as String
                (target as CoroutineScope).launch { (state as SnackbarHostState).showSnackbar(message) }
            }
            1 -> {
                target as MutableState<ConfiguratorPreset>
                state as MutableState<AppScreen>
                target.value = p1 as ConfiguratorPreset
                state.value = AppScreen.CONFIGURATOR
            }
            2 -> {
                val value = p1 as String
                // The finish's dbValue is the map key, so a later value for the same finish
                // overwrites the earlier one.
                val option = state as FinishType
                @Suppress("UNCHECKED_CAST")
                (target as SnapshotStateMap<String, String>)[option.dbValue] = value
            }
            3 -> {
                val enabled = p1 as Boolean
                val current = state as CadFrame
                @Suppress("UNCHECKED_CAST")
                val onUpdateFrame = target as (CadFrame) -> Unit
                // Enabling always replaces any existing fill with a new horizontal one built from
                // CATALOG_SECTIONS[4] and 70.0. Disabling sets fill to null. A copy is
                // handed to the callback, and current is left untouched.
                val updatedFrame = current.copy(
                    fill = if (enabled) {
                        CadFillConfig(
                            "horizontal",
                            CadWorkspaceEngine.CATALOG_SECTIONS[4],
                            70.0
                        )
                    } else {
                        null
                    }
                )
                onUpdateFrame(updatedFrame)
            }
            else -> {
                (target as Mutex).unlock(null)
            }
        }
    }
}
