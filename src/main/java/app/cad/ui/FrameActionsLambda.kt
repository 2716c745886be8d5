/*
 * Click handler for a CAD frame that either duplicates or deletes it, depending on which
 * constructor built it. Both constructors take the same values and differ only in the order of the
 * first two parameters, and that order is how a caller picks the action. Each action reads the
 * current project from projectState when clicked, builds a new CadProject with a changed frame
 * list, and passes it to persistProject with the preferences and the undo and redo histories.
 * Only after that does it update the selected frame id.
 */
package app.cad.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.cad.ui2.persistProject
import java.util.UUID
import pl.lanbetix.app.domain.CadFrame
import pl.lanbetix.app.domain.CadProject

/**
 * Implements Function0<Unit>, so an instance can be passed straight to an onClick parameter.
 */
internal class FrameActionsLambda : Function0<Unit> {
    private val branch: Int
    private val projectState: MutableState<CadProject>
    private val frame: CadFrame
    private val preferences: SharedPreferences
    private val redoState: MutableState<*>
    private val undoState: MutableState<*>
    private val selectedFrameState: MutableState<String?>

    public constructor(
        frame: CadFrame,
        projectState: MutableState<CadProject>,
        preferences: SharedPreferences,
        undoState: MutableState<*>,
        redoState: MutableState<*>,
        selectedFrameState: MutableState<String?>
    ) {
        branch = 0
        this.frame = frame
        this.projectState = projectState
        this.preferences = preferences
        this.undoState = undoState
        this.redoState = redoState
        this.selectedFrameState = selectedFrameState
    }

    public constructor(
        projectState: MutableState<CadProject>,
        frame: CadFrame,
        preferences: SharedPreferences,
        undoState: MutableState<*>,
        redoState: MutableState<*>,
        selectedFrameState: MutableState<String?>
    ) {
        branch = 1
        this.projectState = projectState
        this.frame = frame
        this.preferences = preferences
        this.undoState = undoState
        this.redoState = redoState
        this.selectedFrameState = selectedFrameState
    }

    public override fun invoke() {
        when (branch) {
            // Duplicates the frame with an offset and selects the copy
            0 -> {
                // A random UUID keeps the copy's id apart from the original's. The offset moves a
                // frame at (100, 50) to (350, 200).
                val copy = frame.copy(
                    id = UUID.randomUUID().toString(),
                    name = frame.name + " (kopia)",
                    x = frame.x + 250.0,
                    y = frame.y + 150.0
                )
                // The copy is appended at the end of the frame list.
                val updated = projectState.value.copy(frames = projectState.value.frames + copy)
                persistProject(preferences, undoState, projectState, redoState, updated)
                selectedFrameState.value = copy.id
            }
            // Removes the frame and selects the first remaining one
            else -> {
                // Every frame with the same id is dropped; if none matches, the unchanged list is
                // still persisted.
                val updated = projectState.value.copy(frames = projectState.value.frames.filter { it.id != frame.id })
                persistProject(preferences, undoState, projectState, redoState, updated)
                // Takes the first frame whose id differs from the removed one, so the result is
                // null when that frame was the last one.
                selectedFrameState.value = projectState.value.frames.firstOrNull { it.id != frame.id }?.id
            }
        }
    }

}
