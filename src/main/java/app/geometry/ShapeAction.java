/*
 * Holds a modifier, a highlighted flag, a Brush, the content padding and the content, and hands
 * them with the composer to renderGradientPanel on each invocation.
 */
package app.geometry;

import O.d_2;
import O.p_2;
import W.a_2;
import a0.o_2;
import app.ui.dashboard.GradientPanelKt;
import androidx.compose.ui.graphics.Brush;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.PaddingValues;

public final class ShapeAction implements Function2 {
    public final o_2 modifier;
    public final boolean highlighted;
    public final Brush brush;
    public final PaddingValues contentPadding;
    public final a_2 content;
    public final int changed;
    public final int defaults;

    public ShapeAction(o_2 modifier, boolean highlighted, Brush brush, PaddingValues contentPadding, a_2 content, int changed, int defaults) {
        this.modifier = modifier;
        this.highlighted = highlighted;
        this.brush = brush;
        this.contentPadding = contentPadding;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p_2 composer = (p_2) composerArg;
        ((Number) changedArg).intValue();
        // Only the stored flags shape the trailing ints: the changed flags get their low bit set,
        // so 8 gives 9, and the default mask is passed as is.
        int changed = d_2.V(this.changed | 1);
        GradientPanelKt.renderGradientPanel(this.modifier, this.highlighted, this.brush, this.contentPadding, this.content, composer, changed, this.defaults);
        return Unit.INSTANCE;
    }
}
