/*
 * Wraps three no-argument project actions, with the kind fixed by the constructor used. Kind 0
 * launches a ProjectTask in the given scope. Kind 1 either sets the three float states (yaw,
 * pitch, zoom) to the reset view or increments the fit counter. Kind 2 renames the CadProject held
 * in projectState and saves it. The untyped fields are cast back per kind in invoke, so each
 * constructor decides what they hold.
 */
package app.cad.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.auth.SupabaseAuthRepository
import app.cad.ui2.persistProject
import app.cad.ui2.setIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.lanbetix.app.domain.CadProject

class ProjectUpdateAction private constructor(
    val kind: Int,
    val projectState: MutableState<*>,
    val inputValue: Any,
    val store: Any,
    val sink: Any,
    val target: Any,
) : () -> Any {

    constructor(show3d: MutableState<*>, yaw: MutableFloatState, pitch: MutableFloatState, zoom: MutableFloatState, fitCounter: MutableIntState) :
        this(1, show3d, yaw, pitch, zoom, fitCounter)

    constructor(loadingState: MutableState<*>, repository: SupabaseAuthRepository, onMessage: (Any?) -> Unit, context: Context, scope: CoroutineScope) :
        this(0, loadingState, scope, repository, context, onMessage)

    constructor(name: String, projectState: MutableState<*>, prefs: SharedPreferences, undo: MutableState<*>, redo: MutableState<*>) :
        this(2, projectState, name, prefs, undo, redo)

    /**
     * Every branch returns Unit, so callers get only the side effects.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val listener = target as (Any?) -> Unit
            val repository = store as SupabaseAuthRepository
            val context = sink as Context
            (inputValue as CoroutineScope).launch(block = ProjectTask(repository, context, listener, projectState, null) as suspend CoroutineScope.() -> Unit)
            Unit
        }

        // projectState must hold a Boolean here (the 3D flag). When true, the three float states
        // are set to -0.62, 0.42 and 1.0. When false, counter.intValue + 1 goes to setIntState,
        // so a reading of 4 stores 5.
        1 -> {
            if (projectState.value as Boolean) {
                (inputValue as MutableFloatState).floatValue = -0.62f
                (store as MutableFloatState).floatValue = 0.42f
                (sink as MutableFloatState).floatValue = 1.0f
            } else {
                val counter = target as MutableIntState
                setIntState(counter, counter.intValue + 1)
            }
            Unit
        }

        else -> {
            // copy keeps every other field of the project and replaces only name.
            val project = (projectState.value as CadProject).copy(name = inputValue as String)
            persistProject(store as SharedPreferences, sink as MutableState<*>, projectState, target as MutableState<*>, project)
            Unit
        }
    }
}
