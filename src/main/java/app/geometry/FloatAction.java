/*
 * Captures a float and an o_2 holder and passes both to renderSectionDivider when invoked with a
 * composer.
 */
package app.geometry;

import O.d_2;
import O.p_2;
import a0.o_2;
import app.ui.dashboard.DashboardComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatAction implements Function2 {
    public final float value;
    public final o_2 state;

    public FloatAction(float value, o_2 stateHolder, int mask) {
        this.value = value;
        this.state = stateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        // Flags come from the fixed 7 rather than the caller's integer.
        int changed = d_2.V(7);
        DashboardComposablesKt.renderSectionDivider(this.value, this.state, composer, changed);
        return Unit.INSTANCE;
    }
}
