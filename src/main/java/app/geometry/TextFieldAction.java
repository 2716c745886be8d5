/*
 * Stores the arguments for renderOptionChip and replays them when invoked with a composer.
 * Parameter and field names differ: colorPalette is kept in shape and painter in textStyle, and
 * they are forwarded in that order.
 */
package app.geometry;

import O.d_2;
import O.p_2;
import a0.o_2;
import app.ui.dashboard.DashboardComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import n0.e_2;

public final class TextFieldAction implements Function2 {
    public final String text;
    public final Function0 callback;
    public final o_2 state;
    public final boolean enabled;
    public final boolean readOnly;
    public final long shape;
    public final e_2 textStyle;
    public final int width;
    public final int height;

    public TextFieldAction(String text, Function0 callback, o_2 state, boolean z, boolean z2, long colorPalette, e_2 painter, int i, int i2) {
        this.text = text;
        this.callback = callback;
        this.state = state;
        this.enabled = z;
        this.readOnly = z2;
        this.shape = colorPalette;
        this.textStyle = painter;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        // width feeds only the flags, with its low bit forced on, so 6 becomes 7; height goes
        // through untouched as the final argument.
        int changed = d_2.V(this.width | 1);
        DashboardComposablesKt.renderOptionChip(this.text, this.callback, this.state, this.enabled, this.readOnly, this.shape, this.textStyle, composer, changed, this.height);
        return Unit.INSTANCE;
    }
}
