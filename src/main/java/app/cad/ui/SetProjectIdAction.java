/*
 * Callback that writes the request's id, or null when clearProjectId is set, into the shared
 * projectIdState. It then returns I2.z_2.a.
 */
package app.cad.ui;

import java.util.List;

import pl.lanbetix.app.data.model.AiProjectRequest;

public final class SetProjectIdAction implements V2.a_2 {
    public final boolean clearProjectId;
    public final AiProjectRequest request;
    public final O.a0_2 projectIdState;

    public SetProjectIdAction(boolean clearProjectId, AiProjectRequest request, O.a0_2 projectIdState) {
        this.clearProjectId = clearProjectId;
        this.request = request;
        this.projectIdState = projectIdState;
    }

    @Override
    public final Object invoke() {
        // When clearProjectId is true, getId() is never called, so request is not read in that
        // case.
        String id = this.clearProjectId ? null : this.request.getId();
        List list = WorkshopPriceScreenKt.glassColors;
        this.projectIdState.setValue(id);
        return I2.z_2.a;
    }
}
