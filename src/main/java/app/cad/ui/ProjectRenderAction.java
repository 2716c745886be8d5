/*
 * Redraws the CAD PRO 3D scene: passes the stored project, selected run id, welds, weld-label
 * flag, yaw, pitch, zoom, pan x, pan y and gesture handler to KotlinResults.PipeScene, together
 * with the composer it is invoked with. All values are fixed at construction, so changing any of
 * them needs a new instance.
 */
package app.cad.ui;

import java.util.List;

import app.ui.cadpro.KotlinResults;
import pl.lanbetix.app.domain.CadProProject;

public final class ProjectRenderAction implements kotlin.jvm.functions.Function2 {

    public final CadProProject project;

    public final String selectedRunId;

    public final List welds;

    public final boolean showWeldLabels;

    public final float yaw;

    public final float pitch;

    public final float zoom;

    public final float panX;

    public final float panY;

    /**
     * A V2.h, the same interface that AxisStepAction implements, forwarded unchanged.
     */
    public final V2.h onGesture;

    public ProjectRenderAction(CadProProject project, String selectedRunId, List welds, boolean showWeldLabels, float yaw, float pitch, float zoom, float panX, float panY, V2.h onGesture, int flags) {
        this.project = project;
        this.selectedRunId = selectedRunId;
        this.welds = welds;
        this.showWeldLabels = showWeldLabels;
        this.yaw = yaw;
        this.pitch = pitch;
        this.zoom = zoom;
        this.panX = panX;
        this.panY = panY;
        this.onGesture = onGesture;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        O.p_2 composer = (O.p_2) composerArg;
        ((Number) changedArg).intValue();
        // O.d_2.V receives a fixed constant here, the same on every call.
        int changed = O.d_2.V(805306369);
        KotlinResults.PipeScene(this.project, this.selectedRunId, this.welds, this.showWeldLabels, this.yaw, this.pitch, this.zoom, this.panX, this.panY, this.onGesture, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
