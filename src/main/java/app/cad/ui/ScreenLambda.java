/*
 * Re-invokes AdminPanelScreen with every argument captured at construction plus the composer it
 * is called with. All five branches make the same call, so branch never changes the output. The
 * changed flags get bit 0 forced on and pass through O.d_2.V; defaultFlags is kept but not passed,
 * since AdminPanelScreen has no default arguments. The second call argument is only unboxed, so it must be an Integer.
 */
package app.cad.ui;

import app.auth.CatalogRemoteSource;
import app.auth.SupabaseAuthRepository;
import store.DemoDataStore;
import pl.lanbetix.app.data.model.Workshop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Lambda ponownego komponowania ekranu warsztatu z zapamiętanymi argumentami. */
public final class ScreenLambda implements Function2 {
    /**
     * Any value, including values past 3, leads to the identical AdminPanelScreen call.
     */
    public final int branch;
    public final String text;
    public final Workshop workshop;
    public final String subtitle;
    public final Function0 onClick;
    public final CatalogRemoteSource dataSource;
    public final SupabaseAuthRepository session;
    public final DemoDataStore modifier;
    public final V2.c_2 layout;
    public final Function0 onRetry;
    public final V2.c_2 overlay;
    /**
     * Never passed as is: invoke always ORs in 1 before calling V.
     */
    public final int changedFlags;
    /**
     * Kept from the constructor; AdminPanelScreen has no default arguments to mask.
     */
    public final int defaultFlags;

    /**
     * Parameters follow AdminPanelScreen's order, except that branch comes last and is not
     * forwarded.
     */
    public ScreenLambda(String text, Workshop workshop, String subtitle, Function0 onClick, CatalogRemoteSource dataSource, SupabaseAuthRepository session, DemoDataStore modifier, V2.c_2 layout, Function0 onRetry, V2.c_2 overlay, int changedFlags, int defaultFlags, int branch) {
        this.branch = branch;
        this.text = text;
        this.workshop = workshop;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.dataSource = dataSource;
        this.session = session;
        this.modifier = modifier;
        this.layout = layout;
        this.onRetry = onRetry;
        this.overlay = overlay;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object changed, Object changed1) {
        // Declared once outside the switch and assigned from the first argument in each case.
        O.p_2 composer;
        switch (branch) {
            case 0: {
                composer = (O.p_2) changed;
                ((Integer) changed1).intValue();
                // For example, changedFlags 6 becomes 7 before V is applied, while 7 stays 7.
                int updatedFlags = O.d_2.V(changedFlags | 1);
                app.ui.admin.AdminPanelScreenKt.AdminPanelScreen(
                        text,
                        workshop,
                        subtitle,
                        onClick,
                        dataSource,
                        session,
                        modifier,
                        layout,
                        onRetry,
                        overlay,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                composer = (O.p_2) changed;
                ((Integer) changed1).intValue();
                int updatedFlags = O.d_2.V(changedFlags | 1);
                // Same call as case 0, so a change to the AdminPanelScreen arguments must be
                // repeated in every case.
                app.ui.admin.AdminPanelScreenKt.AdminPanelScreen(
                        text,
                        workshop,
                        subtitle,
                        onClick,
                        dataSource,
                        session,
                        modifier,
                        layout,
                        onRetry,
                        overlay,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                composer = (O.p_2) changed;
                ((Integer) changed1).intValue();
                int updatedFlags = O.d_2.V(changedFlags | 1);
                app.ui.admin.AdminPanelScreenKt.AdminPanelScreen(
                        text,
                        workshop,
                        subtitle,
                        onClick,
                        dataSource,
                        session,
                        modifier,
                        layout,
                        onRetry,
                        overlay,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                composer = (O.p_2) changed;
                ((Integer) changed1).intValue();
                int updatedFlags = O.d_2.V(changedFlags | 1);
                app.ui.admin.AdminPanelScreenKt.AdminPanelScreen(
                        text,
                        workshop,
                        subtitle,
                        onClick,
                        dataSource,
                        session,
                        modifier,
                        layout,
                        onRetry,
                        overlay,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                composer = (O.p_2) changed;
                ((Integer) changed1).intValue();
                int updatedFlags = O.d_2.V(changedFlags | 1);
                app.ui.admin.AdminPanelScreenKt.AdminPanelScreen(
                        text,
                        workshop,
                        subtitle,
                        onClick,
                        dataSource,
                        session,
                        modifier,
                        layout,
                        onRetry,
                        overlay,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
