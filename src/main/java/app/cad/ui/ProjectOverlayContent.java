/*
 * Passes a two-argument call on to CadUiKt.ProjectView3d, handing over the stored list, label,
 * three floats and change callback along with the O.p_2 taken from the first argument.
 */
package app.cad.ui;

import java.util.List;

import app.cad.ui2.CadUiKt;

public final class ProjectOverlayContent implements V2.e_2 {
    public final List items;
    public final String label;
    public final float offsetX;
    public final float offsetY2;
    public final float zoomLevel;
    public final V2.f_2 onChange;

    public ProjectOverlayContent(List list, String str, float f, float f2, float f3, V2.f_2 function3, int i) {
        this.items = list;
        this.label = str;
        this.offsetX = f;
        this.offsetY2 = f2;
        this.zoomLevel = f3;
        this.onChange = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).getClass();
        // The Integer second argument is not used after its cast; ProjectView3d always receives
        // O.d_2.V(196609) as its last argument.
        int currentKey = O.d_2.V(196609);
        CadUiKt.ProjectView3d(this.items, this.label, this.offsetX, this.offsetY2, this.zoomLevel, this.onChange, composer, currentKey);
        return I2.z_2.a;
    }
}
