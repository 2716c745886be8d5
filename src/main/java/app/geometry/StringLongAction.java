/*
 * Stores two strings, a long and an o_2 state, and passes them to renderInfoRow in constructor
 * order when invoked with a composer.
 */
package app.geometry;

import O.d_2;
import O.p_2;
import a0.o_2;
import app.ui.dashboard.DashboardComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringLongAction implements Function2 {
    public final String name;
    public final String label;
    public final long amount;
    public final o_2 state;

    public StringLongAction(String str, String str2, long j, o_2 stateHolder, int mask) {
        this.name = str;
        this.label = str2;
        this.amount = j;
        this.state = stateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        // Flags are always derived from the fixed 391, whatever integer the caller supplies.
        int changed = d_2.V(391);
        DashboardComposablesKt.renderInfoRow(this.name, this.label, this.amount, this.state, composer, changed);
        return Unit.INSTANCE;
    }
}
