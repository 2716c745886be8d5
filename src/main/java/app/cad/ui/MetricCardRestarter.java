/*
 * Recomposes one metric card of the CAD PRO hydraulics tab (KotlinResults.MetricCard) with the
 * arguments it was called with; what the card's update scope is handed.
 */
package app.cad.ui;

import app.ui.cadpro.KotlinResults;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MetricCardRestarter implements Function2 {
    public final String label;
    public final String value;
    public final a0.o_2 modifier;
    public final int changed;

    public MetricCardRestarter(String label, String value, a0.o_2 modifier, int changed, int index) {
        this.label = label;
        this.value = value;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        KotlinResults.MetricCard(label, value, modifier, (O.p_2) composer, O.d_2.V(changed | 1));
        return Unit.INSTANCE;
    }
}
