/*
 * Calls target.h with a fixed int when invoked; the mode given to the constructor picks between
 * two branches that make the same call.
 */
package app.cad.ui;

public final class IntSetterAction implements V2.a_2 {
    public final int mode;
    public final int value;
    public final O.e0_2 target;

    /**
     * The constructor takes the value first, then the target, then the mode.
     */
    public IntSetterAction(int i, O.e0_2 itemCount, int i2) {
        this.mode = i2;
        this.value = i;
        this.target = itemCount;
    }

    @Override
    public final Object invoke() {
        if (this.mode == 0) {
            this.target.h(this.value);
            return I2.z_2.a;
        }
        this.target.h(this.value);
        return I2.z_2.a;
    }
}
