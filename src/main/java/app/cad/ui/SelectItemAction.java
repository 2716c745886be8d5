/*
 * Turns an index chosen from a list into an option value, picking the option list by kind. It then
 * resets two dependent states so that choices tied to the old option are dropped.
 */
package app.cad.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stores the option picked by index and clears the two dependent states. */
public final class SelectItemAction implements Function1 {
    public final int kind;
    public final MutableState optionState;
    public final MutableState firstDependentState;
    public final MutableState secondDependentState;

    public SelectItemAction(MutableState optionState, MutableState firstDependentState, MutableState secondDependentState, int kind) {
        this.kind = kind;
        this.optionState = optionState;
        this.firstDependentState = firstDependentState;
        this.secondDependentState = secondDependentState;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument must be a non-null Integer, because unboxing null throws. An index outside
        // the option list makes get throw.
        int intValue = (Integer) obj;
        switch (kind) {
            case 0:
                // Kind 0 picks the account tab (ProfileSectionOption) and any other kind the
                // sign-in method (FrameProfileOption); for example, index 2 stores the third entry.
                this.optionState.setValue(ProfileSectionOption.getEntries().get(intValue));
                this.firstDependentState.setValue(null);
                this.secondDependentState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.optionState.setValue(FrameProfileOption.getEntries().get(intValue));
                this.firstDependentState.setValue(null);
                this.secondDependentState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
