/*
 * Passes a two-argument call on to CadUiKt.ProjectView3d, handing over the stored members,
 * selected id, yaw, pitch, zoom and transform callback along with the O.p_2 taken from the first
 * argument.
 */
package app.cad.ui;

import java.util.List;

import app.cad.ui2.CadUiKt;

public final class ProjectOverlayContent implements kotlin.jvm.functions.Function2 {
    public final List members;
    public final String selectedId;
    public final float yaw;
    public final float pitch;
    public final float zoom;
    public final V2.f_2 onTransform;

    public ProjectOverlayContent(List list, String str, float f, float f2, float f3, V2.f_2 function3, int i) {
        this.members = list;
        this.selectedId = str;
        this.yaw = f;
        this.pitch = f2;
        this.zoom = f3;
        this.onTransform = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).getClass();
        // The Integer second argument is not used after its cast; ProjectView3d always receives
        // O.d_2.V(196609) as its last argument.
        int changed = O.d_2.V(196609);
        CadUiKt.ProjectView3d(this.members, this.selectedId, this.yaw, this.pitch, this.zoom, this.onTransform, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
