/*
 * Writes two captured strings into two states, the first state before the second. Every call
 * writes the same values again.
 */
package app.cad.ui;

public final class StateAssigner implements kotlin.jvm.functions.Function0 {
    public final String firstValue;
    public final String secondValue;
    public final androidx.compose.runtime.MutableState firstState;
    public final androidx.compose.runtime.MutableState secondState;

    public StateAssigner(String firstValue, String secondValue, androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // Writing the first state first means anything reacting to the first write can already
        // read the new first value, while the second state still holds its old value.
        this.firstState.setValue(this.firstValue);
        this.secondState.setValue(this.secondValue);
        return kotlin.Unit.INSTANCE;
    }
}
