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
    private val skuState: MutableState<String>,
    private val sizeState: MutableState<String>,
    private val pitchState: MutableState<String>,
    private val turnsState: MutableState<String>,
    private val projectState: MutableState<CadProProject>,
    private val preferences: SharedPreferences,
    private val historyState: MutableState<List<CadProProject>>,
    private val redoState: MutableState<List<CadProProject>>,
    private val selectedIdState: MutableState<String?>,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        if (kind == 0) {
            // Blank or non-numeric fields fall back to a 600 mm diameter, a 120 mm height and 5
            // turns; for example, an empty diameter and turns "abc" give 600 mm and 5.
            val nextRun =
                CadProEngine.generateHelicalCoil(
                    sku = skuState.value,
                    coilDiameterMm = sizeState.value.toDoubleOrNull() ?: 600.0,
                    pitchMm = pitchState.value.toDoubleOrNull() ?: 120.0,
                    turns = turnsState.value.toIntOrNull() ?: 5,
                )
            // The copy keeps the project's other fields but replaces runs with only the new coil
            // and clears components, so earlier runs and components are dropped. The history and
            // redo stack are handed to saveProject alongside the project.
            saveProject(
                prefs = preferences,
                history = historyState,
                projectState = projectState,
                redoStack = redoState,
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
        // In this branch the size field is read as the width (default 1200 mm), the pitch field
        // as the pitch (default 180 mm) and the turns field as loops (default 5).
        val nextRun2 =
            CadProEngine.generateMeanderCoil(
                sku = skuState.value,
                widthMm = sizeState.value.toDoubleOrNull() ?: 1200.0,
                pitchMm = pitchState.value.toDoubleOrNull() ?: 180.0,
                loops = turnsState.value.toIntOrNull() ?: 5,
            )
        // This branch replaces and persists the whole project the same way as the helical branch.
        saveProject(
            prefs = preferences,
            history = historyState,
            projectState = projectState,
            redoStack = redoState,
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
