/*
 * On each invocation, updates two d0_2 states by adding scaled offsets read from a c_2 event to
 * their current values.
 */
package app.geometry;

import F3.l_2;
import O.d0_2;
import g0.c_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import s0.r_2;

public final class HueSaturationAction implements Function2 {
    public final d0_2 hueState;
    public final d0_2 saturationState;

    public HueSaturationAction(d0_2 hueState, d0_2 saturationState) {
        this.hueState = hueState;
        this.saturationState = saturationState;
    }

    // The horizontal offset turns the first value modulo 360, the vertical one moves the second within [-10, 65]
    @Override
    public final Object invoke(Object obj, Object obj2) {
        r_2 drawScope = (r_2) obj;
        c_2 orientationEvent = (c_2) obj2;
        drawScope.a();
        d0_2 animationState = this.hueState;
        // Each update builds on the previous value. With hue 350 and an offset of 40 (scaled to
        // 18), the sum 368 wraps to 8. Java's float remainder keeps the sign, so a sum of -45
        // stays -45.
        animationState.h((animationState.e() + (c_2.e(orientationEvent.a) * 0.45f)) % 360.0f);
        d0_2 animationState2 = this.saturationState;
        animationState2.h(l_2.F(animationState2.e() + (c_2.f(orientationEvent.a) * 0.35f), -10.0f, 65.0f));
        return Unit.INSTANCE;
    }
}
