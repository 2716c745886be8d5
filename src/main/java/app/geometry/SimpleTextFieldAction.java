/*
 * Stores a text, a callback, an o_2 state, two flags and an e_2 value (painter kept in textStyle),
 * and forwards them in that order to renderActionButton when invoked with a composer.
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

public final class SimpleTextFieldAction implements Function2 {
    public final String text;
    public final Function0 callback;
    public final o_2 state;
    public final boolean enabled;
    public final boolean readOnly;
    public final e_2 textStyle;
    public final int width;
    public final int height;

    public SimpleTextFieldAction(String text, Function0 callback, o_2 state, boolean z, boolean z2, e_2 painter, int i, int i2) {
        this.text = text;
        this.callback = callback;
        this.state = state;
        this.enabled = z;
        this.readOnly = z2;
        this.textStyle = painter;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        // Flags come from width with bit 0 set, so 2 becomes 3, and height is passed last
        // unchanged; the caller's integer is only unboxed.
        int changed = d_2.V(this.width | 1);
        DashboardComposablesKt.renderActionButton(this.text, this.callback, this.state, this.enabled, this.readOnly, this.textStyle, composer, changed, this.height);
        return Unit.INSTANCE;
    }
}
