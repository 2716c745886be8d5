/*
 * No-argument action that writes fixed values into two captured MutableStates; which values
 * depends on mode.
 */
package app.ui.cad;

import app.cad.ui.FrameProfileOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ResetStateLambda implements Function0 {
    public final int mode;
    public final MutableState primary;
    public final MutableState secondary;

    public ResetStateLambda(MutableState mutableValue, MutableState mutableValue2, int mode) {
        this.mode = mode;
        this.primary = mutableValue;
        this.secondary = mutableValue2;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // Modes 0, 1 and 2 behave alike: primary is set to false first, then secondary to
            // true.
            case 0:
                this.primary.setValue(Boolean.FALSE);
                this.secondary.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.primary.setValue(Boolean.FALSE);
                this.secondary.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.primary.setValue(Boolean.FALSE);
                this.secondary.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                // Mode 3 expects primary to accept a FrameProfileOption. It selects OTP and
                // clears secondary to null.
                this.primary.setValue(FrameProfileOption.OTP);
                this.secondary.setValue(null);
                return Unit.INSTANCE;
            // Any mode above 3 clears primary to null and sets secondary to an empty string, so
            // secondary must accept a String.
            default:
                this.primary.setValue(null);
                this.secondary.setValue("");
                return Unit.INSTANCE;
        }
    }
}
