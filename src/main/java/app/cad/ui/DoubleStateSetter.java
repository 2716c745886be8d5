/*
 * Stores a fixed double, boxed with Double.valueOf, into a MutableState when invoked.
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
    public DoubleStateSetter(double value, androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.value = value;
        this.state = state;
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
