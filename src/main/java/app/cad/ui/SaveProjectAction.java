/*
 * Steps between stored project snapshots for two kinds of CAD project. It moves one project out of
 * a list into the current slot, sends the old current project to another list, then saves the new
 * current project to SharedPreferences. Modes 0 and 1 handle CadProProject under the key
 * current_pro_project; mode 2 and every other mode repeat the same steps for CadProject under
 * current_project. The two directions differ in which constructor state holds the single current
 * project, so callers must pass the states in the order each mode expects.
 */
package app.cad.ui;

import android.content.SharedPreferences;

import java.util.List;

import pl.lanbetix.app.domain.CadProEngine;
import pl.lanbetix.app.domain.CadProProject;
import pl.lanbetix.app.domain.CadProject;
import pl.lanbetix.app.domain.CadWorkspaceEngine;

public final class SaveProjectAction implements V2.a_2 {

    /**
     * Fixed per instance; 0 and 1 pick the CadProProject branches, while 2 and anything else pick
     * the CadProject ones.
     */
    public final int mode;
    public final SharedPreferences preferences;
    public final O.a0_2 projectsState;
    public final O.a0_2 currentState;
    public final O.a0_2 recentState;

    /**
     * Takes mode first and preferences last; nothing is checked here, and the state contents are
     * only cast when invoke runs.
     */
    public SaveProjectAction(int mode, O.a0_2 projectsState, O.a0_2 currentState, O.a0_2 recentState, SharedPreferences preferences) {
        this.mode = mode;
        this.preferences = preferences;
        this.projectsState = projectsState;
        this.currentState = currentState;
        this.recentState = recentState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Takes the last project of the history list and puts the current one in front of the other list
                O.a0_2 projectsState = this.projectsState;
                CadProProject project = (CadProProject) J2.n_2.E0((List) projectsState.getValue());
                // A null pick leaves every state and the stored preference untouched.
                if (project != null) {
                    O.a0_2 currentState = this.currentState;
                    // The single-item list is built from the old current project before
                    // currentState is overwritten below; reversing that order would push the newly
                    // picked project instead.
                    List currentList = X2.a_2.T((CadProProject) currentState.getValue());
                    O.a0_2 recentState = this.recentState;
                    recentState.setValue(J2.n_2.H0(currentList, (List) recentState.getValue()));
                    projectsState.setValue(J2.n_2.v0((List) projectsState.getValue()));
                    currentState.setValue(project);
                    // apply stores the edit in memory at once and writes it to disk in the
                    // background; the value saved is the project just made current.
                    this.preferences
                            .edit()
                            .putString("current_pro_project", CadProEngine.INSTANCE.serializeProJson(project))
                            .apply();
                }
                return I2.z_2.a;
            }
            case 1: {
                // Takes the first project of the history list and appends the current one to the other list
                O.a0_2 projectsState = this.projectsState;
                CadProProject lastProj = (CadProProject) J2.n_2.y0((List) projectsState.getValue());
                if (lastProj != null) {
                    O.a0_2 currentState = this.currentState;
                    // Here currentState holds a list and recentState the current project, the
                    // reverse of mode 0; passing the states in mode 0 order would fail the casts.
                    List currentList = (List) currentState.getValue();
                    O.a0_2 recentState = this.recentState;
                    // The recent project is read and appended before recentState is given
                    // lastProj, so the old value is the one kept.
                    currentState.setValue(J2.n_2.I0(currentList, (CadProProject) recentState.getValue()));
                    projectsState.setValue(J2.n_2.u0((List) projectsState.getValue()));
                    recentState.setValue(lastProj);
                    this.preferences
                            .edit()
                            .putString("current_pro_project", CadProEngine.INSTANCE.serializeProJson(lastProj))
                            .apply();
                }
                return I2.z_2.a;
            }
            case 2: {
                O.a0_2 projectsState = this.projectsState;
                // Same steps as mode 0 for CadProject, serialised by CadWorkspaceEngine under
                // current_project.
                CadProject project = (CadProject) J2.n_2.E0((List) projectsState.getValue());
                if (project != null) {
                    O.a0_2 currentState = this.currentState;
                    List currentList = X2.a_2.T((CadProject) currentState.getValue());
                    O.a0_2 recentState = this.recentState;
                    recentState.setValue(J2.n_2.H0(currentList, (List) recentState.getValue()));
                    projectsState.setValue(J2.n_2.v0((List) projectsState.getValue()));
                    currentState.setValue(project);
                    this.preferences
                            .edit()
                            .putString("current_project", CadWorkspaceEngine.INSTANCE.serializeProjectJson(project))
                            .apply();
                }
                return I2.z_2.a;
            }
            default: {
                O.a0_2 projectsState = this.projectsState;
                // Same steps as mode 1 for CadProject; any mode other than 0, 1 and 2 ends up
                // here.
                CadProject project = (CadProject) J2.n_2.y0((List) projectsState.getValue());
                if (project != null) {
                    O.a0_2 currentState = this.currentState;
                    List currentList = (List) currentState.getValue();
                    O.a0_2 recentState = this.recentState;
                    currentState.setValue(J2.n_2.I0(currentList, (CadProject) recentState.getValue()));
                    projectsState.setValue(J2.n_2.u0((List) projectsState.getValue()));
                    recentState.setValue(project);
                    this.preferences
                            .edit()
                            .putString("current_project", CadWorkspaceEngine.INSTANCE.serializeProjectJson(project))
                            .apply();
                }
                return I2.z_2.a;
            }
        }
    }
}
