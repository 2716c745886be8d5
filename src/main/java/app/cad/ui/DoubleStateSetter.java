/*
 * Stores a fixed double, boxed with Double.valueOf, into an O.a0_2 when invoked.
 */
package app.cad.ui;

public final class DoubleStateSetter implements V2.a_2 {
    public final int mode;
    public final double value;
    public final O.a0_2 state;

    /**
     * Arguments are value, target state, then mode; both mode branches write the same value, so
     * mode does not change the outcome.
     */
    public DoubleStateSetter(double gimbalLockDetectedState, O.a0_2 gimbalLockDetectedState2, int i) {
        this.mode = i;
        this.value = gimbalLockDetectedState;
        this.state = gimbalLockDetectedState2;
    }

    @Override
    public final Object invoke() {
        if (this.mode == 0) {
            this.state.setValue(Double.valueOf(this.value));
            return I2.z_2.a;
        }
        this.state.setValue(Double.valueOf(this.value));
        return I2.z_2.a;
    }
}
