/*
 * Wraps three no-argument project actions, with the kind fixed by the constructor used. Kind 0
 * starts a ProjectTask through g3.w_2.p. Kind 1 either calls h on three d0_2 values or increments
 * a counter. Kind 2 renames the CadProject held in projectState and saves it. The untyped fields
 * are cast back per kind in invoke, so each constructor decides what they hold.
 */
package app.cad.ui

import android.content.Context
import android.content.SharedPreferences
import O.a0_2
import O.d0_2
import O.e0_2
import app.auth.SupabaseAuthRepository as E_2
import app.cad.ui.IsoStandard as ViewPreset
import app.cad.ui2.persistProject
import app.cad.ui2.setIntState
import kotlinx.coroutines.CoroutineScope as u_2
import pl.lanbetix.app.domain.CadProject

class ProjectUpdateAction private constructor(
    val kind: Int,
    val projectState: a0_2<*>,
    val inputValue: Any,
    val store: Any,
    val sink: Any,
    val target: Any,
) : () -> Any {

    constructor(projectState: a0_2<*>, inputValue: d0_2, store: d0_2, sink: d0_2, target: e0_2) :
        this(1, projectState, inputValue, store, sink, target)

    constructor(projectState: a0_2<*>, store: E_2, target: (Any?) -> Unit, sink: Context, inputValue: u_2) :
        this(0, projectState, inputValue, store, sink, target)

    constructor(inputValue: String, projectState: a0_2<*>, store: SharedPreferences, sink: a0_2<*>, target: a0_2<*>) :
        this(2, projectState, inputValue, store, sink, target)

    /**
     * Every branch returns Unit, so callers get only the side effects.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val listener = target as (Any?) -> Unit
            val repository = store as E_2
            val context = sink as Context
            g3.w_2.p(inputValue as u_2, null, ProjectTask(repository, context, listener, projectState, null), 3)
            Unit
        }

        // projectState must hold a Boolean here. When true, h is called on the three d0_2 values
        // with -0.62, 0.42 and 1.0. When false, counter.e() + 1 goes to
        // setIntState, so a reading of 4 stores 5.
        1 -> {
            if (projectState.value as Boolean) {
                val viewport = ViewPreset.ISO
                (inputValue as d0_2).h(-0.62f)
                (store as d0_2).h(0.42f)
                (sink as d0_2).h(1.0f)
            } else {
                val counter = target as e0_2
                setIntState(counter, counter.e() + 1)
            }
            Unit
        }

        else -> {
            // copy keeps every other field of the project and replaces only name.
            val project = (projectState.value as CadProject).copy(name = inputValue as String)
            persistProject(store as SharedPreferences, sink as a0_2<*>, projectState, target as a0_2<*>, project)
            Unit
        }
    }
}
