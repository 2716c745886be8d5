/*
 * Re-invokes PriceSection with the captured title, enabled flag, click handler and colors, plus
 * the composer it is called with. It passes changedFlags with bit 0 forced on and then run through
 * O.d_2.V. The second call argument is only unboxed and must be an Integer, or ClassCastException
 * is thrown.
 */
package app.cad.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Lambda ponownego komponowania {@code PriceSection(title, enabled, onClick, colors, composer, changed)}. */
public final class ItemLambda implements Function2 {
    public final String title;
    public final boolean enabled;
    public final Function0 onClick;
    public final W.a_2 colors;
    /**
     * For example, 0 becomes 1 before V is applied, so V always receives a value with bit 0 set.
     */
    public final int changedFlags;

    public ItemLambda(String title, boolean enabled, Function0 onClick, W.a_2 colors, int changedFlags) {
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object changed, Object changed1) {
        O.p_2 composer = (O.p_2) changed;
        ((Integer) changed1).intValue();
        int updatedFlags = O.d_2.V(changedFlags | 1);
        W.a_2 colors = this.colors;
        WorkshopPriceScreenKt.PriceSection(title, enabled, onClick, colors, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
