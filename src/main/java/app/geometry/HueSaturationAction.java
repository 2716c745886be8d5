/*
 * On each invocation, updates the two angle states of the 3D preview by adding scaled offsets read
 * from a drag amount to their current values.
 */
package app.geometry;

import F3.l_2;
import androidx.compose.runtime.MutableFloatState;
import g0.c_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import s0.r_2;

public final class HueSaturationAction implements Function2 {
    public final MutableFloatState angleX;
    public final MutableFloatState angleY;

    public HueSaturationAction(MutableFloatState angleX, MutableFloatState angleY) {
        this.angleX = angleX;
        this.angleY = angleY;
    }

    // The horizontal offset turns the first value modulo 360, the vertical one moves the second within [-10, 65]
    @Override
    public final Object invoke(Object obj, Object obj2) {
        r_2 change = (r_2) obj;
        c_2 dragAmount = (c_2) obj2;
        change.a();
        // Each update builds on the previous value. With angle 350 and an offset of 40 (scaled to
        // 18), the sum 368 wraps to 8. Java's float remainder keeps the sign, so a sum of -45
        // stays -45.
        this.angleX.setFloatValue((this.angleX.getFloatValue() + (c_2.e(dragAmount.a) * 0.45f)) % 360.0f);
        this.angleY.setFloatValue(l_2.F(this.angleY.getFloatValue() + (c_2.f(dragAmount.a) * 0.35f), -10.0f, 65.0f));
        return Unit.INSTANCE;
    }
}
