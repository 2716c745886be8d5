/*
 * Holds a string, a selected flag and a click callback, and renders them with
 * ConfiguratorUtils.SegmentedTab when invoked with a composer.
 */
package app.geometry;

import O.d_2;
import O.p_2;
import app.configurator.ConfiguratorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringBoolAction implements Function2 {
    public final String text;
    public final boolean selected;
    public final Function0 onClick;

    public StringBoolAction(String str, boolean z, Function0 function0, int mask) {
        this.text = str;
        this.selected = z;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        // The flags always come from 391; the caller's integer is only unboxed.
        int changed = d_2.V(391);
        ConfiguratorUtils.SegmentedTab(this.text, this.selected, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
