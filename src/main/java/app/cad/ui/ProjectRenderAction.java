/*
 * Draws a preview of a CadProProject by passing the stored project, label, list, enabled flag,
 * four margin floats, zoom and onAdjust to KotlinResults.renderProjectPreview, together with the
 * composer it is invoked with. All values are fixed at construction, so changing any of them needs
 * a new instance.
 */
package app.cad.ui;

import java.util.List;

import app.ui.cadpro.KotlinResults;
import pl.lanbetix.app.domain.CadProProject;

public final class ProjectRenderAction implements V2.e_2 {

    public final CadProProject project;

    public final String label;

    public final List items;

    public final boolean enabled;

    public final float marginLeft;

    public final float marginTop;

    public final float marginRight;

    public final float marginBottom;

    public final float zoom;

    /**
     * A V2.h, the same interface that AxisStepAction implements, forwarded unchanged.
     */
    public final V2.h onAdjust;

    public ProjectRenderAction(CadProProject project, String label, List items, boolean enabled, float marginLeft, float marginTop, float marginRight, float marginBottom, float zoom, V2.h onAdjust, int flags) {
        this.project = project;
        this.label = label;
        this.items = items;
        this.enabled = enabled;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        this.zoom = zoom;
        this.onAdjust = onAdjust;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        O.p_2 composer = (O.p_2) composerArg;
        ((Number) changedArg).intValue();
        // O.d_2.V receives a fixed constant here, the same on every call.
        int changed = O.d_2.V(805306369);
        KotlinResults.PipeScene((CadProProject) this.project, (String) this.label, this.items, (boolean) this.enabled, (float) this.marginLeft, (float) this.marginTop, (float) this.marginRight, (float) this.marginBottom, (float) this.zoom, (V2.h) this.onAdjust, composer, changed);
        return I2.z_2.a;
    }
}
