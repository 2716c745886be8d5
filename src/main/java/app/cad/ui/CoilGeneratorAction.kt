/*
 * Builds a coil run from the form's text fields, replaces the current project's runs with that
 * single run, persists the project, selects the new run and reports success. Each text field is
 * parsed leniently and falls back to its own default when unparseable. The same three fields feed
 * both coil kinds but under different parameter meanings.
 */
package app.cad.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.ui.cadpro.saveProject
import pl.lanbetix.app.domain.CadProEngine
import pl.lanbetix.app.domain.CadProProject

// Click action of the coil generator: 0 builds a helical 3D coil, any other value a flat meander coil.
internal class CoilGeneratorAction(
    private val onMessage: (String) -> Unit,
    private val nameState: MutableState<String>,
    private val diameterState: MutableState<String>,
    private val lengthState: MutableState<String>,
    private val turnsState: MutableState<String>,
    private val projectState: MutableState<CadProProject>,
    private val preferences: SharedPreferences,
    private val filterState: MutableState<List<CadProProject>>,
    private val sortState: MutableState<List<CadProProject>>,
    private val selectedIdState: MutableState<String?>,
    private val i: Int,
) : Function0<Unit> {
    override fun invoke() {
        if (i == 0) {
            // Blank or non-numeric fields fall back to a 600 mm diameter, a 120 mm height and 5
            // turns; for example, an empty diameter and turns "abc" give 600 mm and 5.
            val nextRun =
                CadProEngine.generateHelicalCoil(
                    sku = nameState.value,
                    coilDiameterMm = diameterState.value.toDoubleOrNull() ?: 600.0,
                    pitchMm = lengthState.value.toDoubleOrNull() ?: 120.0,
                    turns = turnsState.value.toIntOrNull() ?: 5,
                )
            // The copy keeps the project's other fields but replaces runs with only the new coil
            // and clears components, so earlier runs and components are dropped. The filter and
            // sort states are handed to persistProject alongside the project.
            saveProject(
                prefs = preferences,
                history = filterState,
                projectState = projectState,
                redoStack = sortState,
                project =
                    projectState.value.copy(
                        name = nextRun.name,
                        runs = listOf(nextRun),
                        components = emptyList(),
                    ),
            )
            // The new run's id becomes the selection, so the generated coil is the selected run.
            selectedIdState.value = nextRun.id
            onMessage("Wygenerowano wężownicę spiralną 3D")
            return
        }
        // In this branch the diameter field is read as the width (default 1200 mm), the length
        // field as the length (default 180 mm) and the turns field as passes (default 5).
        val nextRun2 =
            CadProEngine.generateMeanderCoil(
                sku = nameState.value,
                widthMm = diameterState.value.toDoubleOrNull() ?: 1200.0,
                pitchMm = lengthState.value.toDoubleOrNull() ?: 180.0,
                loops = turnsState.value.toIntOrNull() ?: 5,
            )
        // This branch replaces and persists the whole project the same way as the helical branch.
        saveProject(
            prefs = preferences,
            history = filterState,
            projectState = projectState,
            redoStack = sortState,
            project =
                projectState.value.copy(
                    name = nextRun2.name,
                    runs = listOf(nextRun2),
                    components = emptyList(),
                ),
        )
        selectedIdState.value = nextRun2.id
        onMessage("Wygenerowano wężownicę płaską")
    }
}
