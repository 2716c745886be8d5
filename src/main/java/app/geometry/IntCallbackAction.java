/*
 * Wraps a one-argument callback and a fixed int into a no-argument function, so the int can be
 * delivered to the callback later.
 */
package app.geometry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final int value;

    public IntCallbackAction(Function1 callback, int value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Both branches box value and pass it to callback, so kind does not change the outcome;
        // the callback's own result is dropped and Unit is returned.
        switch (kind) {
            case 0: {
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                callback.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
