/*
 * Stores a text, a click callback, a modifier, the enabled and loading flags and an icon, and
 * forwards them in that order to renderActionButton when invoked with a composer.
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
    public final Function0 onClick;
    public final o_2 modifier;
    public final boolean enabled;
    public final boolean loading;
    public final e_2 icon;
    public final int changed;
    public final int defaults;

    public SimpleTextFieldAction(String text, Function0 onClick, o_2 modifier, boolean enabled, boolean loading, e_2 icon, int changed, int defaults) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.icon = icon;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p_2 composer = (p_2) composerArg;
        ((Number) changedArg).intValue();
        // The changed flags come from the stored ones with bit 0 set, so 2 becomes 3, and the
        // default mask is passed last unchanged; the caller's integer is only unboxed.
        int changed = d_2.V(this.changed | 1);
        DashboardComposablesKt.renderActionButton(this.text, this.onClick, this.modifier, this.enabled, this.loading, this.icon, composer, changed, this.defaults);
        return Unit.INSTANCE;
    }
}
