/*
 * Starts a save for one material group when invoked. It passes its stored scope, catalog source,
 * slug, Workshop, loading state and two callbacks to AdminActionsKt.launchSave, together with a
 * key and a label picked by branch. The same seven stored values go to every call; only the
 * trailing key and label pair differs.
 */
package app.cad.ui;

import pl.lanbetix.app.data.model.Workshop;
import app.auth.CatalogRemoteSource;

public final class MaterialSelectAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int branch;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final CatalogRemoteSource repository;
    public final kotlin.jvm.functions.Function1 onWorkshopUpdated;
    public final kotlin.jvm.functions.Function1 onMessage;
    public final androidx.compose.runtime.MutableState loadingState;
    public final String slug;
    public final Workshop workshop;

    /**
     * branch is the last argument. 0, 1 and 2 pick steel_black, aluminum and steel_inox, and any
     * other value, such as 3 or -1, picks bars.
     */
    public MaterialSelectAction(kotlinx.coroutines.CoroutineScope coroutineScope, CatalogRemoteSource catalogRemoteSource, String str, Workshop workshop, androidx.compose.runtime.MutableState mutableState, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function1 callback2, int i) {
        this.branch = i;
        this.scope = coroutineScope;
        this.repository = catalogRemoteSource;
        this.slug = str;
        this.workshop = workshop;
        this.loadingState = mutableState;
        this.onWorkshopUpdated = callback;
        this.onMessage = callback2;
    }

    // Executes the functor.
    @Override
    public final kotlin.Unit invoke() {
        // Every branch returns Unit and does nothing further after launchSave.
        switch (this.branch) {
            case 0:
                AdminActionsKt.launchSave(this.scope, this.repository, this.slug, this.workshop, this.loadingState, this.onWorkshopUpdated, this.onMessage, "steel_black", "stal czarna");
                return kotlin.Unit.INSTANCE;
            case 1:
                AdminActionsKt.launchSave(this.scope, this.repository, this.slug, this.workshop, this.loadingState, this.onWorkshopUpdated, this.onMessage, "aluminum", "aluminium");
                return kotlin.Unit.INSTANCE;
            case 2:
                AdminActionsKt.launchSave(this.scope, this.repository, this.slug, this.workshop, this.loadingState, this.onWorkshopUpdated, this.onMessage, "steel_inox", "stal nierdzewna");
                return kotlin.Unit.INSTANCE;
            default:
                AdminActionsKt.launchSave(this.scope, this.repository, this.slug, this.workshop, this.loadingState, this.onWorkshopUpdated, this.onMessage, "bars", "pręty");
                return kotlin.Unit.INSTANCE;
        }
    }
}
