/*
 * Holds an o_2 state, an enabled flag, an Brush value kept in shape, a PaddingValues modifier and an a_2
 * value, and hands them with the composer to renderGradientPanel on each invocation.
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
    public final o_2 state;
    public final boolean enabled;
    public final Brush shape;
    public final PaddingValues modifier;
    public final a_2 colors;
    public final int width;
    public final int height;

    public ShapeAction(o_2 stateHolder, boolean z, Brush colorPalette, PaddingValues viewModifier, a_2 colorList, int i, int i2) {
        this.state = stateHolder;
        this.enabled = z;
        this.shape = colorPalette;
        this.modifier = viewModifier;
        this.colors = colorList;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        // Only width and height shape the trailing ints: width has its low bit set, so 8 gives 9,
        // and height is passed as is.
        int changed = d_2.V(this.width | 1);
        GradientPanelKt.renderGradientPanel(this.state, this.enabled, this.shape, this.modifier, this.colors, composer, changed, this.height);
        return Unit.INSTANCE;
    }
}
