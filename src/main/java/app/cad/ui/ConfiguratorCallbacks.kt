/*
 * One Function1 class covers three callbacks. Each constructor fixes kind and stores its arguments
 * in the shared untyped fields, and invoke casts those fields back according to kind. Which object
 * sits in which field is defined only by the constructor that set kind, so every cast in invoke
 * must match that constructor's assignments. The argument passed to invoke is also cast per kind,
 * and a value of the wrong type throws ClassCastException at call time.
 */
package app.cad.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.auth.SupabaseAuthRepository
import androidx.activity.result.ActivityResult
import app.ui.cadpro.saveProject as persistCadProProject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.lanbetix.app.domain.CadProProject
import pl.lanbetix.app.domain.PipeRun

/**
 * Callbacks for the configurator screens. [kind] selects the behaviour:
 * `0` launches [GoogleSignInCoroutine2] with the received result, `1` sets the
 * flag of a pipe run and saves the CAD Pro project, `2` routes a selected
 * value to the state that matches the current material and orientation.
 */
class ConfiguratorCallbacks : Function1<Any, Unit> {
    /**
     * Only the three constructors assign kind, so it is always 0, 1 or 2; kind 2 is handled by the
     * else branch.
     */
    val kind: Int

    /**
     * Holds the loading flag for kind 0, the CadProject state for kind 1 and the
     * material state for kind 2.
     */
    val state: MutableState<*>

    val subject: Any

    val source: Any

    val target: Any

    val extra: Any

    constructor(
        material: MutableState<String>,
        aluminiumTarget: MutableState<String>,
        orientation: MutableState<String>,
        horizontalTarget: MutableState<String>,
        otherTarget: MutableState<String>,
    ) {
        kind = 2
        state = material
        subject = aluminiumTarget
        source = orientation
        target = horizontalTarget
        extra = otherTarget
    }

    constructor(
        isLoading: MutableState<Boolean>,
        authRepository: SupabaseAuthRepository,
        onResult: (String?) -> Unit,
        context: Context,
        scope: CoroutineScope,
    ) {
        kind = 0
        subject = scope
        source = authRepository
        target = onResult
        extra = context
        state = isLoading
    }

    constructor(
        run: PipeRun,
        projectState: MutableState<CadProProject>,
        preferences: SharedPreferences,
        widthMm: MutableState<List<CadProProject>>,
        heightMm: MutableState<List<CadProProject>>,
    ) {
        kind = 1
        subject = run
        state = projectState
        source = preferences
        target = widthMm
        extra = heightMm
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any) {
        when (kind) {
            // Kind 0 only starts the coroutine and returns at once. GoogleSignInCoroutine2 receives
            // the repository, the argument, the result callback, the context and the loading
            // flag.
            0 -> (subject as CoroutineScope).launch {
                GoogleSignInCoroutine2(
                    source as SupabaseAuthRepository,
                    p1 as ActivityResult,
                    target as (String?) -> Unit,
                    extra as Context,
                    state as MutableState<Boolean>,
                )()
            }
            1 -> {
                val run = subject as PipeRun
                // The copy is made from the run captured at construction, so its other fields
                // replace whatever the current run with that id holds.
                val updated: PipeRun = run.copy(useWeldedElbows = p1 as Boolean)
                val mutableState = state as MutableState<CadProProject>
                val value: CadProProject = mutableState.value
                // Runs are matched by id against the current project. If no id matches, the list
                // is unchanged but is still persisted.
                val runs: List<PipeRun> = mutableState.value.runs.map { if (it.id == run.id) updated else it }
                // The new project is built from the value read before persisting and passed along
                // with the preferences and both Boolean states.
                persistCadProProject(
                    source as SharedPreferences,
                    target as MutableState<*>,
                    mutableState,
                    extra as MutableState<*>,
                    value.copy(runs = runs),
                )
            }
            else -> {
                // Routing compares exact, case-sensitive strings. Material "Aluminium" always goes
                // to aluminiumTarget. Any other material goes to horizontalTarget when orientation
                // is "poziome", and to otherTarget otherwise.
                val next = p1 as String
                if ((state.value as String) == "Aluminium") {
                    (subject as MutableState<String>).value = next
                } else if ((source as MutableState<String>).value == "poziome") {
                    (target as MutableState<String>).value = next
                } else {
                    (extra as MutableState<String>).value = next
                }
            }
        }
    }
}
