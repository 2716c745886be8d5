/*
 * Turns a two-argument call into one call of CadUiKt.ProjectPreview, passing on every value
 * captured at construction unchanged. The object is built once with the project, shapes, layers,
 * title, style, mode and visibility flags, scale and offset values and the two callbacks. Each
 * invoke forwards all of them together with the O.p_2 received as the first argument.
 */
package app.cad.ui;

import java.util.ArrayList;
import java.util.List;

import app.cad.ui2.CadUiKt;
import pl.lanbetix.app.domain.CadProject;

public final class ProjectPreviewContent implements V2.e_2 {
    public final CadProject project;
    public final List shapes;
    public final ArrayList layers;
    public final String title;
    public final ToolMode style;
    public final int mode;
    public final boolean visible;
    public final I2.i_2 callback;
    public final float scaleX;
    public final float scaleY;
    public final float offsetY;
    public final int lineCount;
    public final V2.f_2 onChange;
    public final V2.e_2 content;

    public ProjectPreviewContent(CadProject cadProject, List list, ArrayList arrayList, String str, ToolMode projectStyle, int i, boolean z, I2.i_2 pair, float f, float f2, float f3, int i2, V2.f_2 function3, V2.e_2 function2, int i3) {
        this.project = cadProject;
        this.shapes = list;
        this.layers = arrayList;
        this.title = str;
        this.style = projectStyle;
        this.mode = i;
        this.visible = z;
        this.callback = pair;
        this.scaleX = f;
        this.scaleY = f2;
        this.offsetY = f3;
        this.lineCount = i2;
        this.onChange = function3;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer, which throws if it is anything else. The
        // key passed on is always O.d_2.V(1), whatever number came in.
        int currentKey = O.d_2.V(1);
        CadUiKt.ProjectPreview(this.project, this.shapes, this.layers, this.title, this.style, this.mode, this.visible, this.callback, this.scaleX, this.scaleY, this.offsetY, this.lineCount, this.onChange, this.content, composer, currentKey, 0);
        return I2.z_2.a;
    }
}
