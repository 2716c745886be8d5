/*
 * Either appends a pipe run to the CadProProject in projectState or replaces the project with a
 * built-in example or a blank one. The result is then persisted through saveProject, which also
 * pushes the previous project onto historyState and clears redoState, and the selected run id is
 * updated. Mode 0 appends, modes 1 to 3 load CadProEngine examples, and any other mode loads the
 * blank project.
 */
package app.cad.ui

import android.content.SharedPreferences
import pl.lanbetix.app.domain.CadProEngine
import pl.lanbetix.app.domain.CadProProject
import pl.lanbetix.app.domain.PipeRun
import pl.lanbetix.app.domain.Vec3
import androidx.compose.runtime.MutableState
import app.ui.cadpro.saveProject
import java.util.UUID

class AddRunOrLoadExampleAction private constructor(
    val mode: Int,
    val preferences: SharedPreferences,
    val projectState: MutableState<*>,
    val historyState: MutableState<*>,
    val redoState: MutableState<*>,
    val selectedRunIdState: MutableState<*>,
) : () -> Any {

    /**
     * This constructor takes the mode explicitly and the history before the project; the
     * five-argument constructor below fixes mode 0.
     */
    constructor(
        mode: Int,
        historyState: MutableState<*>,
        projectState: MutableState<*>,
        redoState: MutableState<*>,
        selectedRunIdState: MutableState<*>,
        preferences: SharedPreferences,
    ) : this(mode, preferences, projectState, historyState, redoState, selectedRunIdState)

    constructor(
        projectState: MutableState<*>,
        preferences: SharedPreferences,
        historyState: MutableState<*>,
        redoState: MutableState<*>,
        selectedRunIdState: MutableState<*>,
    ) : this(0, preferences, projectState, historyState, redoState, selectedRunIdState)

    override fun invoke(): Any = when (mode) {
        0 -> {
            // take(6) keeps the first six hex characters of the UUID string, giving "run-"
            // followed by six characters.
            val runId = "run-${UUID.randomUUID().toString().take(6)}"
            // Name and position come from the current run count. With two runs, the new one is
            // "Trasa 3" and its two points lie at y = 600, from x 0 to x 600. Each added run
            // therefore sits 300 further along y.
            val run = PipeRun(
                runId,
                "Trasa ${(projectState.value as CadProProject).runs.size + 1}",
                "DN25-33.7",
                100.0,
                nodes = listOf(
                    Vec3(0.0, (projectState.value as CadProProject).runs.size * 300.0, 0.0),
                    Vec3(600.0, (projectState.value as CadProProject).runs.size * 300.0, 0.0),
                ),
            )
            val updatedProject = (projectState.value as CadProProject).copy(
                runs = (projectState.value as CadProProject).runs + run,
            )
            saveProject(preferences, historyState, projectState, redoState, updatedProject)
            // The new run is selected only after saving, so the selection refers to a run already
            // in the saved project.
            (selectedRunIdState as MutableState<Any?>).value = run.id
            Unit
        }

        1 -> loadExample(CadProEngine.example3dBypassProject())
        2 -> loadExample(CadProEngine.exampleCoilProject())
        3 -> loadExample(CadProEngine.exampleBoilerManifoldProject())
        else -> loadExample(CadProEngine.blankProProject())
    }

    /**
     * After saving, the example's first run is selected, or null when it has no runs.
     */
    private fun loadExample(example: CadProProject): Any {
        saveProject(preferences, historyState, projectState, redoState, example)
        (selectedRunIdState as MutableState<Any?>).value = example.runs.firstOrNull()?.id
        return Unit
    }
}
