/*
 * Captures three strings, an a_2 value and an o_2 state for renderSectionHeader, and replays them
 * in constructor order each time it is invoked with a composer.
 */
package app.geometry;

import O.d_2;
import O.p_2;
import W.a_2;
import a0.o_2;
import app.ui.dashboard.DashboardComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwoStringAction implements Function2 {
    public final String first;
    public final String second;
    public final String third;
    public final a_2 colors;
    public final o_2 state;
    public final int width;
    public final int height;

    public TwoStringAction(String str, String str2, String str3, a_2 colorList, o_2 stateHolder, int i, int i2) {
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.colors = colorList;
        this.state = stateHolder;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        // The flags depend only on width with bit 0 forced on, so 12 gives 13; height is passed
        // unchanged as the final argument.
        int changed = d_2.V(this.width | 1);
        DashboardComposablesKt.renderSectionHeader(this.first, this.second, this.third, this.colors, this.state, composer, changed, this.height);
        return Unit.INSTANCE;
    }
}
