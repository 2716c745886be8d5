/*
 * Both callbacks build a modified copy of the current CadProject and pass it, with the preferences
 * and the undo and redo histories, to persistProject. The stored project is never changed in
 * place. The argument must be a CadFrame for kind 0 and a String for every other kind, or the cast
 * throws.
 */
package app.cad.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.cad.ui2.persistProject
import pl.lanbetix.app.data.model.MaterialType
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.domain.CadFrame
import pl.lanbetix.app.domain.CadProject

/**
 * Callbacks that update the project in [projectState] and persist it with
 * [persistProject]. [kind] `0` replaces the frame with the same id; any other
 * kind renames the project, ignoring names longer than 80 characters.
 */
class ProjectFrameUpdater(
    val kind: Int,
    val projectState: MutableState<CadProject>,
    val undoState: MutableState<List<CadProject>>,
    val redoState: MutableState<List<CadProject>>,
    val preferences: SharedPreferences,
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val updated = value as CadFrame
                val project = projectState.value
                // Frames are matched by id. If no frame has the updated id, the list is unchanged
                // but is still persisted.
                val mapped = project.frames.map { if (it.id == updated.id) updated else it }
                persistProject(
                    preferences,
                    undoState,
                    projectState,
                    redoState,
                    project.copy(frames = mapped),
                )
            }
            else -> {
                val name = value as String
                // A name of exactly 80 characters is saved, while 81 or more returns without
                // persisting anything. Empty names are accepted.
                if (name.length > 80) return
                persistProject(
                    preferences,
                    undoState,
                    projectState,
                    redoState,
                    projectState.value.copy(name = name),
                )
            }
        }
    }
}
