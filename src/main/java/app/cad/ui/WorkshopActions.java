/*
 * Puts two workshop screen actions behind one no-argument callback. The constructor used fixes the
 * kind, and the kind decides how the untyped data and extra fields are read in invoke. Kind 0
 * clears the stored demo snapshot, hands the demo workshop to the caller, reloads the workshop and
 * reports a message. Kind 1 starts a job that sends the given items with a request status. Both
 * kinds share the same scope, catalog source, user id and four state holders.
 */
package app.cad.ui;

import java.util.ArrayList;

import androidx.compose.runtime.MutableState;
import app.auth.CatalogRemoteSource;
import store.DemoDataStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import pl.lanbetix.app.data.model.RequestStatus;
import pl.lanbetix.app.data.model.Workshop;

/** Kind 0 resets the demo data, kind 1 launches the request job. */
public final class WorkshopActions implements Function0<Unit> {
    public final int kind;
    /**
     * Paired with kind by the constructor, so the cast in invoke always matches.
     */
    public final Object data; // DemoDataStore or ArrayList
    public final Function1 onWorkshopChanged;
    public final Object extra; // message callback or RequestStatus
    public final Workshop workshop;
    public final CoroutineScope scope;
    public final CatalogRemoteSource catalogSource;
    public final String userId;
    public final MutableState errorState;
    public final MutableState messageState;
    public final MutableState loadingState;
    public final MutableState savingState;

    public WorkshopActions(DemoDataStore demoDataStore, MutableState errorState, MutableState messageState, MutableState loadingState, MutableState savingState, CatalogRemoteSource catalogSource, Function1 onWorkshopChanged, Function1 onMessage, CoroutineScope scope, String userId, Workshop workshop) {
        this.kind = 0;
        this.data = demoDataStore;
        this.onWorkshopChanged = onWorkshopChanged;
        this.extra = onMessage;
        this.workshop = workshop;
        this.scope = scope;
        this.catalogSource = catalogSource;
        this.userId = userId;
        this.errorState = errorState;
        this.messageState = messageState;
        this.loadingState = loadingState;
        this.savingState = savingState;
    }

    /**
     * This constructor takes no message callback; for kind 1 the states and the workshop callback
     * are passed on to the job instead.
     */
    public WorkshopActions(MutableState errorState, MutableState messageState, MutableState loadingState, MutableState savingState, CatalogRemoteSource catalogSource, Function1 onWorkshopChanged, CoroutineScope scope, String userId, ArrayList items, RequestStatus requestStatus, Workshop workshop) {
        this.kind = 1;
        this.scope = scope;
        this.catalogSource = catalogSource;
        this.userId = userId;
        this.data = items;
        this.extra = requestStatus;
        this.onWorkshopChanged = onWorkshopChanged;
        this.workshop = workshop;
        this.errorState = errorState;
        this.messageState = messageState;
        this.loadingState = loadingState;
        this.savingState = savingState;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // The snapshot key is removed with apply, which writes asynchronously. This
                // happens before the demo workshop is read and handed to the caller.
                DemoDataStore demoDataStore = (DemoDataStore) this.data;
                demoDataStore.prefs.edit().remove("snapshot").apply();
                Workshop demoWorkshop = demoDataStore.demoData().getWorkshop();
                this.onWorkshopChanged.invoke(demoWorkshop);
                // The reload runs after the caller has received the demo workshop and before the
                // confirmation message is sent.
                ListConstants.reloadWorkshop(this.workshop, this.scope, this.catalogSource, this.userId, this.errorState, this.messageState, this.loadingState, this.savingState);
                ((Function1) this.extra).invoke("Zresetowano dane demo");
                return Unit.INSTANCE;
            default:
                ArrayList items = (ArrayList) this.data;
                RequestStatus requestStatus = (RequestStatus) this.extra;
                // A new send job is built on every invoke from the captured items and status,
                // together with all the shared states.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (s, c) -> SendRequestJobKt.sendRequestJob(this.catalogSource, this.userId, items, requestStatus, this.onWorkshopChanged, this.workshop, this.scope, this.errorState, this.messageState, this.loadingState, this.savingState, (kotlin.coroutines.Continuation) c));
                return Unit.INSTANCE;
        }
    }
}
