/*
 * Applies a (dx, dy, scale) update to three values, reading them with e() and writing them with
 * h(). Branch 0 adds dx to panX with no limit. It adds dy to panY and passes the sum through
 * KotlinResults.clamp with bounds -1.45 and 1.45. It multiplies zoom by scale and passes the
 * product through clamp with bounds 0.45 and 3.2. Any other branch writes the three arguments
 * directly without clamping.
 */
package app.cad.ui;

import kotlin.Unit;

/** Aktualizacja przesunięcia i powiększenia widoku: {@code (dx, dy, scale)}. */
public final class TransformCallback implements V2.f_2 {
    public final int branch;
    public final O.d0_2 panX;
    public final O.d0_2 panY;
    public final O.d0_2 zoom;

    public TransformCallback(O.d0_2 panX, O.d0_2 panY, O.d0_2 zoom, int branch) {
        this.branch = branch;
        this.panX = panX;
        this.panY = panY;
        this.zoom = zoom;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        int branch = this.branch;
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Float, before any state changes.
        float floatValue = (Float) obj;
        float floatValue2 = (Float) obj2;
        float floatValue3 = (Float) obj3;
        switch (branch) {
            case 0:
                O.d0_2 animationState = panX;
                float value = animationState.e();
                animationState.h(value + floatValue);
                O.d0_2 animationState2 = panY;
                float value2 = animationState2.e();
                animationState2.h(kotlin.ranges.RangesKt.coerceIn(value2 + floatValue2, -1.45f, 1.45f));
                O.d0_2 animationState3 = zoom;
                float value3 = animationState3.e();
                // Zoom is multiplicative, so 2.0 times a scale of 1.5 gives 3.0 before clamp. A
                // scale of 1 leaves zoom unchanged apart from clamping.
                animationState3.h(kotlin.ranges.RangesKt.coerceIn(value3 * floatValue3, 0.45f, 3.2f));
                return Unit.INSTANCE;
            default:
                // No bounds in this branch, so values outside the ranges used by branch 0 are
                // stored as given.
                panX.h(floatValue);
                panY.h(floatValue2);
                zoom.h(floatValue3);
                return Unit.INSTANCE;
        }
    }
}
