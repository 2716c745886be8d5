/*
 * Draws the dashboard screen by forwarding every stored value, in constructor order, to
 * DashboardComposablesKt.renderDashboardScreen along with the composer it receives. It holds the
 * workshop id, a Workshop, the recent list, the loading flag, the error text, a
 * SupabaseAuthRepository, the callback for an entered workshop id and the seven navigation
 * actions, all captured at construction. Nothing is computed here beyond casting the composer and
 * taking the changed value from O.d_2.V(1).
 */
package app.cad.ui;

import java.util.List;

import app.auth.SupabaseAuthRepository;
import app.ui.dashboard.DashboardComposablesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import pl.lanbetix.app.data.model.Workshop;

public final class WorkshopAction implements Function2 {

    public final String workshopId;

    public final Workshop workshop;

    /**
     * A raw List passed straight through; this class does not check its element type.
     */
    public final List recent;

    public final boolean loading;

    public final String error;

    public final SupabaseAuthRepository auth;

    public final Function1 onWorkshopIdEntered;

    /**
     * The seven actions keep their positions all the way into the renderDashboardScreen call, so
     * swapping two constructor arguments swaps them there too.
     */
    public final Function0 onAccount;

    public final Function0 onConfigurator;

    public final Function0 onQstal;

    public final Function0 onCad;

    public final Function0 onCadPro;

    public final Function0 onAdmin;

    public final Function0 onAiCatalog;

    public WorkshopAction(String workshopId, Workshop workshop, List recent, boolean loading, String error, SupabaseAuthRepository auth, Function1 onWorkshopIdEntered, Function0 onAccount, Function0 onConfigurator, Function0 onQstal,
            Function0 onCad, Function0 onCadPro, Function0 onAdmin, Function0 onAiCatalog, int flags) {
        this.workshopId = workshopId;
        this.workshop = workshop;
        this.recent = recent;
        this.loading = loading;
        this.error = error;
        this.auth = auth;
        this.onWorkshopIdEntered = onWorkshopIdEntered;
        this.onAccount = onAccount;
        this.onConfigurator = onConfigurator;
        this.onQstal = onQstal;
        this.onCad = onCad;
        this.onCadPro = onCadPro;
        this.onAdmin = onAdmin;
        this.onAiCatalog = onAiCatalog;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be an O.p_2, or the cast throws ClassCastException.
        O.p_2 composer = (O.p_2) composerArg;
        ((Number) changedArg).intValue();
        int changed = O.d_2.V(1);
        DashboardComposablesKt.renderDashboardScreen(this.workshopId, this.workshop, this.recent, this.loading, this.error, this.auth, this.onWorkshopIdEntered, this.onAccount, this.onConfigurator, this.onQstal, this.onCad, this.onCadPro, this.onAdmin, this.onAiCatalog, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
    }
}
