/*
 * Draws the dashboard screen by forwarding every stored value, in constructor order, to
 * DashboardComposablesKt.renderDashboardScreen along with the composer it receives. It holds a
 * name, a Workshop, a list, an enabled flag, a label, a SupabaseAuthRepository, one V2.c_2
 * callback and seven V2.a_2 actions, all captured at construction. Nothing is computed here beyond
 * casting the composer and taking the changed value from O.d_2.V(1).
 */
package app.cad.ui;

import java.util.List;

import app.auth.SupabaseAuthRepository;
import app.ui.dashboard.DashboardComposablesKt;
import pl.lanbetix.app.data.model.Workshop;

public final class WorkshopAction implements V2.e_2 {

    public final String name;

    public final Workshop workshop;

    /**
     * A raw List passed straight through; this class does not check its element type.
     */
    public final List items;

    public final boolean enabled;

    public final String label;

    public final SupabaseAuthRepository dataSource;

    public final V2.c_2 callback;

    /**
     * The seven actions keep their positions all the way into the renderDashboardScreen call, so
     * swapping two constructor arguments swaps them there too.
     */
    public final V2.a_2 actionOne;

    public final V2.a_2 actionTwo;

    public final V2.a_2 actionThree;

    public final V2.a_2 actionFour;

    public final V2.a_2 actionFive;

    public final V2.a_2 actionSix;

    public final V2.a_2 actionSeven;

    public WorkshopAction(String name, Workshop workshop, List items, boolean enabled, String label, SupabaseAuthRepository dataSource, V2.c_2 callback, V2.a_2 actionOne, V2.a_2 actionTwo, V2.a_2 actionThree,
            V2.a_2 actionFour, V2.a_2 actionFive, V2.a_2 actionSix, V2.a_2 actionSeven, int flags) {
        this.name = name;
        this.workshop = workshop;
        this.items = items;
        this.enabled = enabled;
        this.label = label;
        this.dataSource = dataSource;
        this.callback = callback;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actionThree = actionThree;
        this.actionFour = actionFour;
        this.actionFive = actionFive;
        this.actionSix = actionSix;
        this.actionSeven = actionSeven;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be an O.p_2, or the cast throws ClassCastException.
        O.p_2 composer = (O.p_2) composerArg;
        ((Number) changedArg).intValue();
        int changed = O.d_2.V(1);
        DashboardComposablesKt.renderDashboardScreen(this.name, this.workshop, this.items, this.enabled, this.label, this.dataSource, this.callback, this.actionOne, this.actionTwo, this.actionThree, this.actionFour, this.actionFive, this.actionSix, this.actionSeven, composer, changed, 0);
        return I2.z_2.a;
    }
}
