/*
 * Runs one of four click actions, chosen by branch, that write Compose MutableState values or
 * launch a job. The second constructor serves branches 0 to 2, and the casts in each branch fix
 * what onAction, scope and flow must hold there. The first constructor always selects the default
 * branch, with a g3.u_2 scope and a SupabaseAuthRepository flow. Because the fields are typed
 * Object, a mismatched argument only shows up as a ClassCastException when invoke runs.
 */
package app.cad.ui;

import androidx.compose.runtime.MutableState;
import app.auth.SupabaseAuthRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import pl.lanbetix.app.data.model.AiCatalogProduct;

/** Akcje zmieniające stan zaznaczenia, wybranej normy i narzędzia. */
public final class SelectionAction implements Function0 {
    public final int branch;
    public final androidx.compose.runtime.MutableState selection;
    /**
     * Holds a Function0 for branch 0, an IsoStandard for branch 1, an ToolMode for branch 2 and a
     * Function0 for the default branch.
     */
    public final Object onAction;
    public final Object scope;
    public final Object flow;

    /**
     * Always sets branch 3, which falls to the default case, so this constructor only ever
     * launches DelayedActionJob.
     */
    public SelectionAction(g3.u_2 scope, MutableState selection, SupabaseAuthRepository flow, Function0 onAction) {
        branch = 3;
        this.scope = scope;
        this.selection = selection;
        this.flow = flow;
        this.onAction = onAction;
    }

    public SelectionAction(Object onAction, MutableState selection, MutableState scope, MutableState flow, int branch) {
        this.branch = branch;
        this.onAction = onAction;
        this.selection = selection;
        this.scope = scope;
        this.flow = flow;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0: {
                androidx.compose.runtime.MutableState mutableState = selection;
                // A non-null product is cleared together with scope and flow, and onAction is not
                // called. onAction runs only when no product is selected.
                if (((AiCatalogProduct) mutableState.getValue()) != null) {
                    mutableState.setValue(null);
                    ((androidx.compose.runtime.MutableState) scope).setValue(null);
                    ((androidx.compose.runtime.MutableState) flow).setValue(null);
                } else {
                    ((Function0) onAction).invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.MutableState mutableState = selection;
                IsoStandard workshopPriceScreenKt = (IsoStandard) onAction;
                // The standard is stored first, then its width is written to scope and its height
                // to flow through h.
                mutableState.setValue(workshopPriceScreenKt);
                float postLoadTasks = workshopPriceScreenKt.width;
                ((O.d0_2) scope).h(postLoadTasks);
                ((O.d0_2) flow).h(workshopPriceScreenKt.height);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.MutableState mutableState = selection;
                ToolMode loginSessionController = (ToolMode) onAction;
                mutableState.setValue(loginSessionController);
                ((androidx.compose.runtime.MutableState) scope).setValue(null);
                // Any tool other than SELECT also writes false to flow. SELECT leaves flow as it
                // was, while scope is set to null for every tool.
                if (loginSessionController != ToolMode.SELECT) {
                    ((androidx.compose.runtime.MutableState) flow).setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            default: {
                // selection becomes false before the job is launched, so this state change happens
                // even if the job never runs or fails.
                selection.setValue(Boolean.FALSE);
                g3.w_2.p((g3.u_2) scope, null, (kotlin.jvm.functions.Function2) DelayedActionJobKt.delayedActionBlock((SupabaseAuthRepository) flow, (Function0) onAction), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
