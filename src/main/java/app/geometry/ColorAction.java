/*
 * Holds a RAL color, an enabled flag, a no-argument callback and an o_2 state, and passes them to
 * renderColorSwatch whenever it is invoked with a composer.
 */
package app.geometry;

import O.d_2;
import O.p_2;
import a0.o_2;
import app.ui.dashboard.DashboardComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import pl.lanbetix.app.data.model.RalColor;

public final class ColorAction implements Function2 {
    public final RalColor color;
    public final boolean enabled;
    public final Function0 callback;
    public final o_2 state;

    public ColorAction(RalColor color, boolean z, Function0 callback, o_2 value, int mask) {
        this.color = color;
        this.enabled = z;
        this.callback = callback;
        this.state = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        // The flags always come from the constant 1, never from the integer the caller passes.
        int changed = d_2.V(1);
        RalColor ralColor = this.color;
        Function0 function0 = this.callback;
        o_2 mutableState = this.state;
        DashboardComposablesKt.renderColorSwatch(ralColor, this.enabled, function0, mutableState, composer, changed);
        return Unit.INSTANCE;
    }
}
