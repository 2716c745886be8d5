/*
 * Branch 0 flips the Boolean in flag, so each call turns true into false and back. Any other
 * branch overwrites flag with the fixed text "Ø42,4 mm — słupki i pochwyt". The same field
 * therefore holds a Boolean for branch 0 and a String otherwise, and a String there makes the cast
 * in branch 0 fail.
 */
package app.cad.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Przełącza flagę logiczną albo ustawia domyślny opis rury. */
public final class ToggleAction implements Function0 {
    public final int branch;
    public final MutableState flag;

    public ToggleAction(MutableState flag, int branch) {
        this.branch = branch;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0: {
                // A null value fails when unboxing, so the state must already hold a Boolean
                // before the first toggle.
                flag.setValue(Boolean.valueOf(!((Boolean) flag.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            default:
                flag.setValue("Ø42,4 mm — słupki i pochwyt");
                return Unit.INSTANCE;
        }
    }
}
