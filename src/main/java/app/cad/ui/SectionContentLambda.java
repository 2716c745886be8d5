/*
 * Re-invokes renderFeatureCard with the painter, texts, duration, click handler and modifier
 * captured at construction, plus the composer it is called with. The flags are changedFlags with
 * bit 0 forced on, then passed through O.d_2.V. The second call argument is only unboxed as an
 * Integer, so any other type throws ClassCastException.
 */
package app.cad.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Lambda ponownego komponowania karty z zapamiętanymi argumentami. */
public final class SectionContentLambda implements Function2 {
    public final n0.e_2 host;
    public final String title;
    public final String subtitle;
    public final String label;
    public final long durationMs;
    public final Function0 onClick;
    public final a0.o_2 shape;
    public final int changedFlags;

    public SectionContentLambda(n0.e_2 host, String title, String subtitle, String label, long durationMs, Function0 onClick, a0.o_2 shape, int changedFlags) {
        this.host = host;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.durationMs = durationMs;
        this.onClick = onClick;
        this.shape = shape;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object changed, Object changed1) {
        O.p_2 composer = (O.p_2) changed;
        ((Integer) changed1).intValue();
        // Forcing bit 0 turns changedFlags 4 into 5 before V is applied, while a value that
        // already has bit 0 set reaches V unchanged.
        int updatedFlags = O.d_2.V(changedFlags | 1);
        n0.e_2 painter = host;
        String str = title;
        String str2 = subtitle;
        Function0 function0 = onClick;
        a0.o_2 modifier = shape;
        // Arguments keep renderFeatureCard's order, so reordering the fields or constructor
        // parameters must keep this call in step.
        app.ui.dashboard.DashboardComposablesKt.renderFeatureCard(painter, str, str2, label, durationMs, function0, modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
