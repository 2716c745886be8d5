/*
 * Acts as a parameterless action with two modes. Kinds 0 and 1 read the current text held in
 * projectState and re-run the catalogue search with the stored scope, catalog and states. Kind 2
 * builds a new component of the chosen fitting kind at the end of a pipe run. It appends that
 * component to the current project, saves it and logs a message. The untyped source, callback,
 * runItem and prefs fields are reused per kind, and each branch casts them back.
 */
package app.ui.cad

import L.b1_2
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.auth.CatalogRemoteSource
import app.ui.cadpro.saveProject
import app.ui.configurator.ConfiguratorUi
import app.ui.configurator.updateSearchQuery
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.domain.CadProProject
import pl.lanbetix.app.domain.PipeComponent
import pl.lanbetix.app.domain.PipeFittingKind
import pl.lanbetix.app.domain.PipeRun
import pl.lanbetix.app.domain.Vec3
import java.util.UUID

class ProjectActions : () -> Unit {
    private val kind: Int
    private val projectState: MutableState<Any?>
    private val source: Any?
    private val callback: Any?
    private val pipeState: MutableState<Any?>
    private val fittingState: MutableState<Any?>
    /**
     * Holds the run-id MutableState for kinds 0 and 1, and the PipeRun for kind 2.
     */
    private val runItem: Any?
    private val prefs: Any?

    constructor(
        projectState: MutableState<Any?>,
        source: CoroutineScope,
        catalog: CatalogRemoteSource,
        pipeState: MutableState<Any?>,
        fittingState: MutableState<Any?>,
        runIdState: MutableState<Any?>,
        hostState: b1_2,
        kind: Int,
    ) {
        this.kind = kind
        this.projectState = projectState
        this.source = source
        // The catalog is kept in the callback field and later cast back to CatalogRemoteSource.
        this.callback = catalog
        this.pipeState = pipeState
        this.fittingState = fittingState
        this.runItem = runIdState
        this.prefs = hostState
    }

    /**
     * Always kind 2; the fitting kind is kept in source, the run in runItem, the undo history in
     * pipeState and the redo stack in fittingState.
     */
    constructor(
        run: PipeRun,
        selectedFitting: PipeFittingKind,
        callback: (String) -> Unit,
        projectState: MutableState<*>,
        prefs: SharedPreferences,
        history: MutableState<*>,
        redoStack: MutableState<*>,
    ) {
        this.kind = 2
        this.runItem = run
        this.source = selectedFitting
        this.callback = callback
        this.projectState = projectState as MutableState<Any?>
        this.prefs = prefs
        this.pipeState = history as MutableState<Any?>
        this.fittingState = redoStack as MutableState<Any?>
    }

    override fun invoke() {
        if (kind == 0 || kind == 1) {
            // In this mode projectState must hold the query String, not a project.
            val value = projectState.value as String
            @Suppress("UNCHECKED_CAST")
            ConfiguratorUi.updateSearchQuery(
                source as CoroutineScope,
                projectState,
                callback as CatalogRemoteSource,
                pipeState,
                fittingState,
                runItem as MutableState<Any?>,
                prefs as b1_2,
                value,
            )
        } else run {
            val run = runItem as PipeRun
            // The fitting is placed at the run's last node, or at the origin when the run has no
            // nodes.
            val position = run.nodes.lastOrNull() ?: Vec3(0.0, 0.0, 0.0)
            val fitting = source as PipeFittingKind
            // The id is "comp-" followed by the first six characters of a random UUID, which are
            // hex digits.
            val component = PipeComponent(
                "comp-${UUID.randomUUID().toString().take(6)}",
                fitting,
                fitting.label,
                run.sku,
                position,
            )
            // copy builds a new project with the component appended, so the project object read
            // from state is not modified.
            val project = (projectState.value as CadProProject).let { it.copy(components = it.components + component) }
            // Saving passes the history (pipeState), the project and the redo stack (fittingState).
            saveProject(prefs as SharedPreferences, pipeState, projectState, fittingState, project)
            @Suppress("UNCHECKED_CAST")
            (callback as (String) -> Unit).invoke("Dodano: ${fitting.label}")
        }
    }
}
