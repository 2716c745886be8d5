/*
 * Replaces the CAD workspace's project with a freshly built one. Mode 0 builds a blank project,
 * and modes 1, 2 and any other value build the balustrade, gate and workshop-frame examples. Each
 * branch hands the project to CadUiKt.persistProject with the preferences, the undo history, the
 * project state and the redo history. It then sets the selected frame and raises the fit counter
 * by one, so the view fits the new project.
 * Persisting comes first, so the frame id selected afterwards belongs to the project now stored.
 */
package app.cad.ui;

import android.content.SharedPreferences;

import app.cad.ui2.CadUiKt;
import pl.lanbetix.app.domain.CadFrame;
import pl.lanbetix.app.domain.CadProject;
import pl.lanbetix.app.domain.CadWorkspaceEngine;

public final class ExampleProjectLoader implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final SharedPreferences preferences;
    public final androidx.compose.runtime.MutableState undoState;
    public final androidx.compose.runtime.MutableState projectState;
    public final androidx.compose.runtime.MutableState redoState;
    public final androidx.compose.runtime.MutableState selectedFrameState;
    public final androidx.compose.runtime.MutableIntState fitCounter;

    public ExampleProjectLoader(SharedPreferences preferences, androidx.compose.runtime.MutableState undoState, androidx.compose.runtime.MutableState projectState, androidx.compose.runtime.MutableState redoState, androidx.compose.runtime.MutableState selectedFrameState, androidx.compose.runtime.MutableIntState fitCounter, int mode) {
        this.mode = mode;
        this.preferences = preferences;
        this.undoState = undoState;
        this.projectState = projectState;
        this.redoState = redoState;
        this.selectedFrameState = selectedFrameState;
        this.fitCounter = fitCounter;
    }

    @Override
    public final Object invoke() {
        String frameId;
        CadProject project;
        CadFrame frame;
        switch (this.mode) {
            case 0:
                project = CadWorkspaceEngine.INSTANCE.blankProject();
                CadUiKt.persistProject(this.preferences, this.undoState, this.projectState, this.redoState, project);
                // A blank project starts with nothing selected, so any selection left from the
                // previous project is cleared.
                this.selectedFrameState.setValue(null);
                // The counter goes up from its current value, for example from 4 to 5. The value
                // therefore differs after every load, including a reload of the same example.
                CadUiKt.setIntState(this.fitCounter, this.fitCounter.getIntValue() + 1);
                break;
            case 1:
                project = CadWorkspaceEngine.INSTANCE.exampleBalustradeProject();
                CadUiKt.persistProject(this.preferences, this.undoState, this.projectState, this.redoState, project);
                // firstOrNull returns null for an example with no frames, so the selection becomes
                // null instead of throwing.
                frame = (CadFrame) kotlin.collections.CollectionsKt.firstOrNull(project.getFrames());
                frameId = frame != null ? frame.getId() : null;
                this.selectedFrameState.setValue(frameId);
                CadUiKt.setIntState(this.fitCounter, this.fitCounter.getIntValue() + 1);
                break;
            case 2:
                project = CadWorkspaceEngine.INSTANCE.exampleGateProject();
                CadUiKt.persistProject(this.preferences, this.undoState, this.projectState, this.redoState, project);
                frame = (CadFrame) kotlin.collections.CollectionsKt.firstOrNull(project.getFrames());
                frameId = frame != null ? frame.getId() : null;
                this.selectedFrameState.setValue(frameId);
                CadUiKt.setIntState(this.fitCounter, this.fitCounter.getIntValue() + 1);
                break;
            default:
                project = CadWorkspaceEngine.INSTANCE.exampleWorkshopFrameProject();
                CadUiKt.persistProject(this.preferences, this.undoState, this.projectState, this.redoState, project);
                frame = (CadFrame) kotlin.collections.CollectionsKt.firstOrNull(project.getFrames());
                frameId = frame != null ? frame.getId() : null;
                this.selectedFrameState.setValue(frameId);
                CadUiKt.setIntState(this.fitCounter, this.fitCounter.getIntValue() + 1);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
