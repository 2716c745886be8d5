/*
 * Writes the captured string into the captured MutableState each time it is invoked. Every branch,
 * including the default, performs the same single setValue, so the branch value never changes the
 * result. Repeated calls simply store the same value again.
 */
package app.cad.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Ustawia zapamiętaną wartość tekstową w stanie. */
public final class SetValueAction implements Function0 {
    public final int branch;
    /**
     * Written as given, so a null value sets the state to null.
     */
    public final String value;
    public final androidx.compose.runtime.MutableState state;

    public SetValueAction(String value, MutableState state, int branch) {
        this.branch = branch;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every branch index, including values outside 0 to 7, reaches an identical write, so a
        // new caller may pass any branch number.
        switch (branch) {
            case 0:
                state.setValue(value);
                return Unit.INSTANCE;
            case 1:
                state.setValue(value);
                return Unit.INSTANCE;
            case 2:
                state.setValue(value);
                return Unit.INSTANCE;
            case 3:
                state.setValue(value);
                return Unit.INSTANCE;
            case 4:
                state.setValue(value);
                return Unit.INSTANCE;
            case 5:
                state.setValue(value);
                return Unit.INSTANCE;
            case 6:
                state.setValue(value);
                return Unit.INSTANCE;
            case 7:
                state.setValue(value);
                return Unit.INSTANCE;
            default:
                state.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
