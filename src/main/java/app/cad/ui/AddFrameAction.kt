/*
 * Builds one rectangular frame from the width and height text and the chosen section, joint and
 * fill, then appends it to the project. Being a no-argument function, it can serve directly as a
 * click handler. Each call reads every state holder fresh, passes the extended project to
 * persistProject, selects the new frame, bumps frameCounter and reports the clamped size.
 */
package app.cad.ui

import android.content.SharedPreferences
import pl.lanbetix.app.domain.CadFillConfig
import pl.lanbetix.app.domain.CadFrame
import pl.lanbetix.app.domain.CadProject
import pl.lanbetix.app.domain.CadSection
import pl.lanbetix.app.domain.CadWorkspaceEngine
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.cad.ui2.persistProject
import app.cad.ui2.readBoolean
import app.cad.ui2.roundToIntSafe
import app.cad.ui2.setIntState

class AddFrameAction(
    val widthInput: MutableState<String>,
    val heightInput: MutableState<String>,
    val projectState: MutableState<CadProject>,
    val sectionState: MutableState<CadSection>,
    val jointState: MutableState<String>,
    val fillEnabledState: MutableState<Boolean>,
    val fillOrientationState: MutableState<String>,
    val undoState: MutableState<List<CadProject>>,
    val redoState: MutableState<List<CadProject>>,
    val selectedFrameIdState: MutableState<String?>,
    val frameCounter: MutableIntState,
    val onMessage: (String) -> Unit,
    val preferences: SharedPreferences
) : () -> Unit {
    override fun invoke() {
        // Text that cannot be parsed falls back to a default, and parsed text is clamped: "abc"
        // gives 2000, "50" gives 200 and "12000" gives 10000. Height works the same way within
        // 200–5000, with a default of 1000.
        val requestedWidth = (widthInput.value).toDoubleOrNull()?.coerceIn(200.0, 10000.0) ?: 2000.0
        val requestedHeight = (heightInput.value).toDoubleOrNull()?.coerceIn(200.0, 5000.0) ?: 1000.0
        // the new frame is placed 250 mm to the right of the rightmost frame
        val nextX = (projectState.value).frames.maxOfOrNull { it.x + it.widthMm + 250.0 } ?: 0.0
        val frame = CadFrame(
            name = "Rama ${(projectState.value).frames.size + 1}",
            x = nextX,
            y = 0.0,
            widthMm = requestedWidth,
            heightMm = requestedHeight,
            section = sectionState.value,
            joint = jointState.value,
            fill = if (readBoolean(fillEnabledState)) {
                // Only the fill orientation comes from user choice; the catalog section at index 4
                // and the 70 mm spacing are fixed.
                CadFillConfig(
                    orientation = fillOrientationState.value,
                    section = CadWorkspaceEngine.CATALOG_SECTIONS[4],
                    spacingMm = 70.0
                )
            } else {
                null
            }
        )
        val updatedProject = (projectState.value).copy(frames = (projectState.value).frames + frame)
        persistProject(preferences, undoState, projectState, redoState, updatedProject)
        selectedFrameIdState.value = frame.id
        setIntState(frameCounter, frameCounter.intValue + 1)
        onMessage("Dodano ramę ${roundToIntSafe(requestedWidth)}×${roundToIntSafe(requestedHeight)} mm")
    }
}
