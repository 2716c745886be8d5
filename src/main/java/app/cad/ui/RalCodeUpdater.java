/*
 * Copies the code of one RAL colour into a state holder when invoked as a no-argument callback,
 * returning Unit as the Kotlin function interface expects.
 */
package app.cad.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import pl.lanbetix.app.data.model.RalColor;

/** Writes the code of the chosen RAL colour into the given state. */
public final class RalCodeUpdater implements Function0 {
    public final int kind;
    public final RalColor ralColor;
    public final MutableState codeState;

    public RalCodeUpdater(RalColor ralColor, MutableState codeState, int kind) {
        this.kind = kind;
        this.ralColor = ralColor;
        this.codeState = codeState;
    }

    @Override
    public final Object invoke() {
        // Both kinds read the colour's code and write it to the same state, so the stored kind
        // does not change the outcome.
        switch (this.kind) {
            case 0:
                String code = this.ralColor.getCode();
                this.codeState.setValue(code);
                return Unit.INSTANCE;
            default:
                String code2 = this.ralColor.getCode();
                this.codeState.setValue(code2);
                return Unit.INSTANCE;
        }
    }
}
