/*
 * Stores a fixed double, boxed with Double.valueOf, into an O.a0_2 when invoked.
 */
package app.cad.ui;

public final class DoubleStateSetter implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final double value;
    public final androidx.compose.runtime.MutableState state;

    /**
     * Arguments are value, target state, then mode; both mode branches write the same value, so
     * mode does not change the outcome.
     */
    public DoubleStateSetter(double gimbalLockDetectedState, androidx.compose.runtime.MutableState gimbalLockDetectedState2, int i) {
        this.mode = i;
        this.value = gimbalLockDetectedState;
        this.state = gimbalLockDetectedState2;
    }

    @Override
    public final kotlin.Unit invoke() {
        if (this.mode == 0) {
            this.state.setValue(Double.valueOf(this.value));
            return kotlin.Unit.INSTANCE;
        }
        this.state.setValue(Double.valueOf(this.value));
        return kotlin.Unit.INSTANCE;
    }
}
