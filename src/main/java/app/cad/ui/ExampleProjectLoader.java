/*
 * Replaces the CAD workspace's project with a freshly built one. Mode 0 builds a blank project,
 * and modes 1, 2 and any other value build the balustrade, gate and workshop-frame examples. Each
 * branch hands the project to CadUiKt.persistProject with the preferences and the project, frame
 * and name states. It then sets the selected frame and raises the revision counter by one.
 * Persisting comes first, so the frame id selected afterwards belongs to the project now stored.
 */
package app.cad.ui;

import android.content.SharedPreferences;

import app.cad.ui2.CadUiKt;
import pl.lanbetix.app.domain.CadFrame;
import pl.lanbetix.app.domain.CadProject;
import pl.lanbetix.app.domain.CadWorkspaceEngine;

public final class ExampleProjectLoader implements V2.a_2 {
    public final int mode;
    public final SharedPreferences preferences;
    public final androidx.compose.runtime.MutableState projectState;
    public final androidx.compose.runtime.MutableState frameState;
    public final androidx.compose.runtime.MutableState nameState;
    public final androidx.compose.runtime.MutableState selectedFrameState;
    public final androidx.compose.runtime.MutableIntState revisionState;

    public ExampleProjectLoader(SharedPreferences preferences, androidx.compose.runtime.MutableState projectState, androidx.compose.runtime.MutableState frameState, androidx.compose.runtime.MutableState nameState, androidx.compose.runtime.MutableState selectedFrameState, androidx.compose.runtime.MutableIntState revisionState, int mode) {
        this.mode = mode;
        this.preferences = preferences;
        this.projectState = projectState;
        this.frameState = frameState;
        this.nameState = nameState;
        this.selectedFrameState = selectedFrameState;
        this.revisionState = revisionState;
    }

    @Override
    public final Object invoke() {
        String frameId;
        CadProject project;
        CadFrame frame;
        switch (this.mode) {
            case 0:
                project = CadWorkspaceEngine.INSTANCE.blankProject();
                CadUiKt.persistProject(this.preferences, this.projectState, this.frameState, this.nameState, project);
                // A blank project starts with nothing selected, so any selection left from the
                // previous project is cleared.
                this.selectedFrameState.setValue(null);
                // The counter goes up from its current value, for example from 4 to 5. The value
                // therefore differs after every load, including a reload of the same example.
                CadUiKt.setGridSize(this.revisionState, this.revisionState.getIntValue() + 1);
                break;
            case 1:
                project = CadWorkspaceEngine.INSTANCE.exampleBalustradeProject();
                CadUiKt.persistProject(this.preferences, this.projectState, this.frameState, this.nameState, project);
                // firstOrNull returns null for an example with no frames, so the selection becomes
                // null instead of throwing.
                frame = (CadFrame) kotlin.collections.CollectionsKt.firstOrNull(project.getFrames());
                frameId = frame != null ? frame.getId() : null;
                this.selectedFrameState.setValue(frameId);
                CadUiKt.setGridSize(this.revisionState, this.revisionState.getIntValue() + 1);
                break;
            case 2:
                project = CadWorkspaceEngine.INSTANCE.exampleGateProject();
                CadUiKt.persistProject(this.preferences, this.projectState, this.frameState, this.nameState, project);
                frame = (CadFrame) kotlin.collections.CollectionsKt.firstOrNull(project.getFrames());
                frameId = frame != null ? frame.getId() : null;
                this.selectedFrameState.setValue(frameId);
                CadUiKt.setGridSize(this.revisionState, this.revisionState.getIntValue() + 1);
                break;
            default:
                project = CadWorkspaceEngine.INSTANCE.exampleWorkshopFrameProject();
                CadUiKt.persistProject(this.preferences, this.projectState, this.frameState, this.nameState, project);
                frame = (CadFrame) kotlin.collections.CollectionsKt.firstOrNull(project.getFrames());
                frameId = frame != null ? frame.getId() : null;
                this.selectedFrameState.setValue(frameId);
                CadUiKt.setGridSize(this.revisionState, this.revisionState.getIntValue() + 1);
                break;
        }
        return I2.z_2.a;
    }
}
