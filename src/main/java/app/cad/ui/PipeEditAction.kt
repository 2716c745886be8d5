/*
 * Bundles several click actions behind one no-argument function, with kind picking the branch and
 * the generic slots reinterpreted per branch. Each typed secondary constructor fixes a kind from 0
 * to 3 and places its arguments into the shared slots. The general constructor takes the kind
 * explicitly. Pipe edits build a changed copy of the project held in the source state and pass it
 * to ProjectStore.save together with the preferences, status and form states. Every branch casts
 * its slots to the types its constructor supplied, so a mismatch throws only when invoke runs.
 */
package app.cad.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.auth.SupabaseAuthRepository as AuthRepository
import app.ui.cadpro.saveProject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.domain.CadProProject
import pl.lanbetix.app.domain.PipeCatalogItem
import pl.lanbetix.app.domain.PipeRun

/**
 * Unchecked casts are needed because every kind stores different types in the same Any? slots.
 */
@Suppress("UNCHECKED_CAST")
class PipeEditAction private constructor(
    private val kind: Int,
    private val sourceState: MutableState<Any?>? = null,
    private val payload: Any? = null,
    private val targetState: MutableState<Any?>? = null,
    private val resultState: MutableState<Any?>? = null,
    private val extra: Any? = null,
    private val store:   Any? = null,
) : () -> Unit {

    /**
     * Kind 3 stores the five float states in payload, target, result, extra and store, and invoke
     * writes them in that same order.
     */
    constructor(
        sourceState: MutableState<*>,
        payload: MutableFloatState,
        targetState: MutableFloatState,
        resultState: MutableFloatState,
        extra: MutableFloatState,
        store: MutableFloatState,
    ) : this(3, sourceState as MutableState<Any?>, payload, targetState as MutableState<Any?>, resultState as MutableState<Any?>, extra, store)

    /**
     * Kind 0 uses payload as the coroutine scope and store as the auth repository, and targetState
     * receives the prompt shown for a blank e-mail.
     */
    constructor(
        payload: CoroutineScope,
        sourceState: MutableState<*>,
        targetState: MutableState<*>,
        store: AuthRepository,
        resultState: MutableState<*>,
        extra: MutableState<*>,
    ) : this(0, sourceState as MutableState<Any?>, payload, targetState as MutableState<Any?>, resultState as MutableState<Any?>, extra, store)

    /**
     * Takes the kind explicitly; invoke treats 4 as a layout choice and any other unmatched kind
     * as a string choice routed by material.
     */
    constructor(
        payload: Any?,
        sourceState: MutableState<*>,
        targetState: MutableState<*>,
        resultState: MutableState<*>,
        extra: MutableState<*>,
        store: MutableState<*>,
        kind: Int,
    ) : this(kind, sourceState as MutableState<Any?>, payload, targetState as MutableState<Any?>, resultState as MutableState<Any?>, extra, store)

    /**
     * Kind 1 uses payload as the run to shorten, and extra receives the id to select after a whole
     * run is removed.
     */
    constructor(
        payload: PipeRun,
        sourceState: MutableState<*>,
        store: SharedPreferences,
        targetState: MutableState<*>,
        resultState: MutableState<*>,
        extra: MutableState<*>,
    ) : this(1, sourceState as MutableState<Any?>, payload, targetState as MutableState<Any?>, resultState as MutableState<Any?>, extra, store)

    /**
     * Kind 2 uses extra as the catalog item whose sku and default bend radius are copied onto the
     * run.
     */
    constructor(
        payload: PipeRun,
        extra: PipeCatalogItem,
        sourceState: MutableState<*>,
        store: SharedPreferences,
        targetState: MutableState<*>,
        resultState: MutableState<*>,
    ) : this(2, sourceState as MutableState<Any?>, payload, targetState as MutableState<Any?>, resultState as MutableState<Any?>, extra, store)

    override fun invoke() {
        when (kind) {
            0 -> {
                val emailState = sourceState!!
                // isBlank also rejects whitespace-only input, so nothing is launched and only the
                // prompt is set.
                if ((emailState.value as String).isBlank()) {
                    targetState!!.value = "Wpisz najpierw adres e-mail powyżej."
                } else {
                    val statusState = resultState!!
                    val formState = extra as MutableState<Any?>
                    val auth = store as AuthRepository
                    val scope = payload as CoroutineScope
                    // The coroutine runs after invoke returns, so the status and form states
                    // change asynchronously rather than before the click handler finishes.
                    scope.launch { resetPassword(auth, statusState as MutableState<Boolean>, targetState!! as MutableState<String?>, emailState as State<String>, formState as MutableState<String?>) }
                }
            }
            // Removes the run's last node, or the whole run when it has too few nodes left
            1 -> {
                val run = payload as PipeRun
                when {
                    // With 5 nodes, dropLast(1) leaves 4. At 2 or fewer nodes the list is kept and
                    // the run-removal condition is tested instead.
                    run.nodes.size > 2 -> {
                        val state = sourceState!!
                        val statusState = targetState!!
                        val formState = resultState!!
                        val db = store as SharedPreferences
                        val updated = run.copy(nodes = run.nodes.dropLast(1))
                        val project = state.value as CadProProject
                        // Only the run whose id matches is replaced; all other runs pass through
                        // unchanged.
                        saveProject(
                            db,
                            statusState,
                            state,
                            formState,
                            project.copy(runs = project.runs.map { if (it.id == run.id) updated else it }),
                        )
                    }
                    (sourceState!!.value as CadProProject).runs.size > 1 -> {
                        // Reached only when the run has at most 2 nodes and the project has more
                        // than one run. With a single run the click changes nothing, so the last
                        // run is never removed.
                        val state = sourceState
                        val statusState = targetState!!
                        val formState = resultState!!
                        val db = store as SharedPreferences
                        val project = state.value as CadProProject
                        val removed = project.runs.filter { it.id != run.id }
                        // After saving, selection moves to the id of the last remaining run, or
                        // null if none remain.
                        saveProject(db, statusState, state, formState, (state.value as CadProProject).copy(runs = removed))
                        (extra as MutableState<Any?>).value = removed.lastOrNull()?.id
                    }
                }
            }
            2 -> {
                // After the first cast, extra is smart-cast to PipeCatalogItem, so
                // defaultBendRadiusMm needs no second cast; the run to replace is matched by
                // payload's id.
                val newRun = (payload as PipeRun).copy(sku = (extra as PipeCatalogItem).sku, bendRadiusMm = extra.defaultBendRadiusMm)
                val draftState = sourceState!!
                val statusState = targetState!!
                val formState = resultState!!
                val db = store as SharedPreferences
                val project = draftState.value as CadProProject
                saveProject(db, statusState, draftState, formState, project.copy(runs = project.runs.map { if (it.id == payload.id) newRun else it }))
            }
            // Resets the view to the anchor with unit scale and no offset
            3 -> {
                val anchorX = (sourceState!!.value as IsoStandard).x
                (payload as MutableFloatState).floatValue = anchorX
                val anchorY = (sourceState!!.value as IsoStandard).y
                (targetState as MutableFloatState).floatValue = anchorY
                (resultState as MutableFloatState).floatValue = 1.0f
                (extra as MutableFloatState).floatValue = 0.0f
                (store as MutableFloatState).floatValue = 0.0f
            }
            4 -> {
                // The layout is always stored. Only STAIRS also overwrites the four text fields
                // with 1800, 2000, 1100 and 900; other layouts leave them unchanged.
                sourceState!!.value = payload as AngularLayout
                if (payload == AngularLayout.STAIRS) {
                    targetState!!.value = "1800"
                    resultState!!.value = "2000"
                    (extra as MutableState<Any?>).value = "1100"
                    (store as MutableState<Any?>).value = "900"
                }
            }
            else -> {
                // With "Stal nierdzewna" and "poziome" the value goes to resultState; with "Stal
                // nierdzewna" and any other orientation it goes to extra; any other material,
                // including null, sends it to store.
                if (sourceState!!.value as String? == "Stal nierdzewna" && targetState!!.value as String? == "poziome") {
                    resultState!!.value = payload as String
                } else if (sourceState!!.value as String? == "Stal nierdzewna") {
                    (extra as MutableState<Any?>).value = payload as String
                } else {
                    (store as MutableState<Any?>).value = payload as String
                }
            }
        }
    }
}
