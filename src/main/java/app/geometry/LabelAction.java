/*
 * Keeps a label text, an enabled flag, a callback and an o_2 state, and renders them through
 * renderSelectableChip when invoked with a composer.
 */
package app.geometry;

import O.d_2;
import O.p_2;
import a0.o_2;
import app.ui.dashboard.DashboardComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelAction implements Function2 {
    public final String text;
    public final boolean enabled;
    public final Function0 callback;
    public final o_2 state;
    public final int width;
    public final int height;

    public LabelAction(String text, boolean z, Function0 callback, o_2 state, int i, int i2) {
        this.text = text;
        this.enabled = z;
        this.callback = callback;
        this.state = state;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        // width supplies the flags after OR-ing in 1, so 10 becomes 11 and 11 stays 11; height is
        // forwarded as the last argument.
        int changed = d_2.V(this.width | 1);
        o_2 stateHolder = this.state;
        int i = this.height;
        DashboardComposablesKt.renderSelectableChip(this.text, this.enabled, this.callback, stateHolder, composer, changed, i);
        return Unit.INSTANCE;
    }
}
