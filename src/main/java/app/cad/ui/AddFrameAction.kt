/*
 * Builds one rectangular frame from the width and height text and the chosen section, material and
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
import workspace.persistProject
import workspace.readBoolean
import workspace.roundToIntSafe
import workspace.writeInt

class AddFrameAction(
    val widthInput: O.a0_2<String>,
    val heightInput: O.a0_2<String>,
    val projectState: O.a0_2<CadProject>,
    val sectionState: O.a0_2<CadSection>,
    val materialState: O.a0_2<String>,
    val fillEnabledState: O.a0_2<Boolean>,
    val fillMaterialState: O.a0_2<String>,
    val storageKeyState: O.a0_2<String>,
    val storageVersionState: O.a0_2<Int>,
    val selectedFrameIdState: O.a0_2<String?>,
    val frameCounter: O.e0_2,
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
            material = materialState.value,
            fill = if (fillEnabledState.readBoolean()) {
                // Only the fill material comes from user choice; the catalog entry at index 4 and
                // the 70.0 percent are fixed.
                CadFillConfig(
                    material = fillMaterialState.value,
                    section = CadWorkspaceEngine.CATALOG_SECTIONS[4],
                    midRailPercent = 70.0
                )
            } else {
                null
            }
        )
        val updatedProject = (projectState.value).copy(frames = (projectState.value).frames + frame)
        preferences.persistProject(storageKeyState, projectState, storageVersionState, updatedProject)
        selectedFrameIdState.value = frame.id
        frameCounter.writeInt(frameCounter.e() + 1)
        onMessage("Dodano ramę ${requestedWidth.roundToIntSafe()}×${requestedHeight.roundToIntSafe()} mm")
    }
}
