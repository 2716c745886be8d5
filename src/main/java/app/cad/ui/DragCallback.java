/*
 * Implements the four-argument callback V2.g_2 by reading the current handler out of stateHolder
 * on each event and forwarding the offset from the second argument, scaled. Because the handler is
 * read at call time, replacing it in state takes effect on the next event. X is multiplied by
 * 0.009 and Y by 0.008, so an offset of (100, 50) arrives as (0.9, 0.4).
 */
package app.cad.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/** Przekazuje przesunięcie gestu, przeskalowane na jednostki widoku, do callbacku trzymanego w stanie. */
public final class DragCallback implements V2.g_2 {
    public final int branch;
    public final androidx.compose.runtime.MutableState stateHolder;

    public DragCallback(androidx.compose.runtime.MutableState stateHolder, int branch) {
        this.branch = branch;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        int branch = this.branch;
        g0.c_2 event = (g0.c_2) obj;
        g0.c_2 offset = (g0.c_2) obj2;
        switch (branch) {
            case 0:
                Float number = (Float) obj3;
                // getClass() throws NullPointerException when the third argument is null, before
                // any handler is called.
                number.getClass();
                Float number2 = (Float) obj4;
                // Branch 0 requires a V2.h in stateHolder, and the default branch requires a
                // V2.f_2, so the state's type must match the branch.
                V2.h callback = (V2.h) stateHolder.getValue();
                Float scaledX = g0.c_2.e(offset.a) * 0.009f;
                long jPackedValue = offset.a;
                // Passes scaled X, scaled Y and the third argument, then the unscaled X and Y read
                // from the same packed value.
                callback.a(
                        scaledX,
                        g0.c_2.f(jPackedValue) * 0.008f,
                        number,
                        g0.c_2.e(jPackedValue),
                        g0.c_2.f(jPackedValue));
                return Unit.INSTANCE;
            default:
                Float number3 = (Float) obj3;
                number3.getClass();
                Float number4 = (Float) obj4;
                ((V2.f_2) stateHolder.getValue()).f(
                        g0.c_2.e(offset.a) * 0.009f,
                        g0.c_2.f(offset.a) * 0.008f,
                        number3);
                return Unit.INSTANCE;
        }
    }
}
