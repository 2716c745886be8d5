/*
 * Composable callback that renders ConfiguratorUi.ConfiguratorScreen from the screen, tenant slug,
 * workspace type, route-matched flag, catalog source, auth repository and data store captured at
 * construction. Both mode branches make the same call. The first invoke argument must be a
 * UiComposer, and the second is not read.
 */
package app.ui.cad;

import app.auth.CatalogRemoteSource;
import app.auth.SupabaseAuthRepository;
import app.cad.ui.WorkspaceType;
import app.ui.configurator.ConfiguratorUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Flags;
import runtime.UiComposer;

import store.DemoDataStore;

/**
 * Each instance keeps its inputs in final fields, so every invoke renders the screen with the same
 * values. Showing other values takes a new instance.
 */
public final class SearchActionLambda implements Function2 {
    public final int mode;
    public final AppScreen screen;
    public final String tenantSlug;
    public final WorkspaceType workspaceType;
    public final boolean routeMatched;
    public final CatalogRemoteSource catalog;
    public final SupabaseAuthRepository auth;
    public final DemoDataStore store;

    /**
     * The flags argument is not stored. Only mode selects a branch, and any mode other than 0
     * takes the default branch.
     */
    public SearchActionLambda(AppScreen appScreen, String str, WorkspaceType workspaceType, boolean routeMatched, CatalogRemoteSource catalogRemoteSource, SupabaseAuthRepository supabaseAuthRepository, DemoDataStore demoDataStore, int flags, int mode) {
        this.mode = mode;
        this.screen = appScreen;
        this.tenantSlug = str;
        this.workspaceType = workspaceType;
        this.routeMatched = routeMatched;
        this.catalog = catalogRemoteSource;
        this.auth = supabaseAuthRepository;
        this.store = demoDataStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                // The changed mask passed on is always Flags.updateChanged(1), whatever the caller
                // supplied as the second invoke argument.
                int changed = Flags.updateChanged(1);
                ConfiguratorUi.ConfiguratorScreen(this.screen, this.tenantSlug, this.workspaceType, this.routeMatched, this.catalog, this.auth, this.store, composer, changed);
                return Unit.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) obj;
                int changed2 = Flags.updateChanged(1);
                ConfiguratorUi.ConfiguratorScreen(this.screen, this.tenantSlug, this.workspaceType, this.routeMatched, this.catalog, this.auth, this.store, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
