/*
 * Renders one of two content blocks, chosen by branch, from state and counter. Branch 0 shows the
 * String in state, or "Brak danych" when it is null, then a retry button whose action is
 * CounterAction branch 1, which increments counter. Any other branch reads state as a Boolean: it
 * shows a progress indicator while the value is true, and otherwise a text button whose action is
 * CounterAction branch 9, which also increments counter. Both branches skip emitting, calling only
 * Q(), when the low two bits of the flags equal 2 and C() returns true.
 */
package app.cad.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Treść błędu z przyciskiem ponowienia oraz przycisk doładowania ze wskaźnikiem postępu. */
public final class ErrorContentLambda implements Function2 {
    public final int branch;
    /**
     * Must hold a String or null for branch 0 and a Boolean for the other branch.
     */
    public final androidx.compose.runtime.MutableState state;
    /**
     * Only read by the CounterAction instances built below, never directly here.
     */
    public final O.e0_2 counter;

    public ErrorContentLambda(MutableState state, O.e0_2 counter, int branch) {
        this.branch = branch;
        this.state = state;
        this.counter = counter;
    }

    @Override
    public final Object invoke(Object changed, Object changed1) {
        switch (branch) {
            case 0: {
                O.p_2 composer = (O.p_2) changed;
                if ((((java.lang.Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    String str = (String) state.getValue();
                    // A null message is replaced, so Text always receives a non-null string.
                    if (str == null) {
                        str = "Brak danych";
                    }
                    app.ui.components.TextBlock.Text(str, null, theme.AppColors.textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066);
                    composer.V(5004770);
                    Object objRememberedValue = composer.L();
                    // The retry action is built only when L() returns O.l_2.a. Otherwise the
                    // object returned by L() is reused.
                    if (objRememberedValue == O.l_2.a) {
                        objRememberedValue = new CounterAction(counter, 1);
                        composer.f0(objRememberedValue);
                    }
                    Function0 function0 = (Function0) objRememberedValue;
                    composer.q(false);
                    app.ui.dashboard.DashboardComposablesKt.renderActionButton("Spróbuj ponownie", function0, androidx.compose.foundation.layout.c_2.c(a0.l_2.a, 1.0f), false, false, null, composer, 438, 56);
                }
                return Unit.INSTANCE;
            }
            default: {
                O.p_2 composer = (O.p_2) changed;
                if ((((java.lang.Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else if (((Boolean) state.getValue()).booleanValue()) {
                    composer.V(-1376807177);
                    app.ui.components.ProgressIndicatorKt.CircularProgressIndicator(androidx.compose.foundation.layout.c_2.j(a0.l_2.a, 20), theme.AppColors.progressColor, 2, 0L, 0, composer, 438, 24);
                    composer.q(false);
                } else {
                    composer.V(-1376654719);
                    composer.V(5004770);
                    Object objRememberedValue = composer.L();
                    if (objRememberedValue == O.l_2.a) {
                        // Branch 9 of CounterAction is its default case, an unbounded increment,
                        // like branch 1 used for retry.
                        objRememberedValue = new CounterAction(counter, 9);
                        composer.f0(objRememberedValue);
                    }
                    Function0 function0 = (Function0) objRememberedValue;
                    composer.q(false);
                    app.ui.components.ButtonGroup.TextButton(function0, null, false, null, LoadMoreButtonContent.content, composer, 196614, 30);
                    composer.q(false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
