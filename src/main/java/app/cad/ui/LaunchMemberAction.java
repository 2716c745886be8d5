/*
 * Starts one of two workshop membership jobs in the captured scope: kind 0 removes a given member
 * and kind 1 invites the one described by an input state. The constructor chosen fixes both the
 * kind and what the target field holds, and invoke casts the target to match. Both jobs share the
 * catalog source, user id, workshop, workshop callback and the error, message, loading and saving
 * states.
 */
package app.cad.ui;

import androidx.compose.runtime.MutableState;
import app.auth.CatalogRemoteSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import pl.lanbetix.app.data.model.Workshop;
import pl.lanbetix.app.data.model.WorkshopMember;

/** Launches the job that removes a workshop member (kind 0) or invites one (kind 1). */
public final class LaunchMemberAction implements Function0<Unit> {
    public final int kind;
    public final CoroutineScope scope;
    public final CatalogRemoteSource catalogSource;
    public final String userId;
    public final Workshop workshop;
    public final MutableState errorState;
    public final Function1 onWorkshopChanged;
    public final MutableState messageState;
    public final MutableState loadingState;
    public final MutableState savingState;
    public final Object target; // WorkshopMember for kind 0, input state for kind 1

    /**
     * The constructor that takes an input state sets kind 1. Its parameters start with the states,
     * while the remove constructor's parameters start with the scope.
     */
    public LaunchMemberAction(MutableState errorState, MutableState messageState, MutableState loadingState, MutableState savingState, MutableState inputState, CatalogRemoteSource catalogSource, Function1 onWorkshopChanged, CoroutineScope scope, String userId, Workshop workshop) {
        this.kind = 1;
        this.scope = scope;
        this.catalogSource = catalogSource;
        this.userId = userId;
        this.workshop = workshop;
        this.errorState = errorState;
        this.onWorkshopChanged = onWorkshopChanged;
        this.messageState = messageState;
        this.loadingState = loadingState;
        this.savingState = savingState;
        this.target = inputState;
    }

    /**
     * Sets kind 0 and stores the member to remove as the target.
     */
    public LaunchMemberAction(CoroutineScope scope, CatalogRemoteSource catalogSource, String userId, WorkshopMember workshopMember, Function1 onWorkshopChanged, Workshop workshop, MutableState errorState, MutableState messageState, MutableState loadingState, MutableState savingState) {
        this.kind = 0;
        this.scope = scope;
        this.catalogSource = catalogSource;
        this.userId = userId;
        this.target = workshopMember;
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
                WorkshopMember workshopMember = (WorkshopMember) this.target;
                // The remove job takes the member right after the user id, and the error state
                // comes near the end.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (s, c) -> new RemoveWorkshopMemberJob(this.catalogSource, this.userId, workshopMember, this.onWorkshopChanged, this.workshop, this.scope, this.errorState, this.messageState, this.loadingState, this.savingState).run((kotlin.coroutines.Continuation) c));
                return Unit.INSTANCE;
            default:
                MutableState inputState = (MutableState) this.target;
                // The invite job takes the input state before the message callback, and the four
                // states last in reloadWorkshop's order.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (s, c) -> new InviteWorkshopMemberJob(this.catalogSource, this.userId, this.workshop, inputState, this.onWorkshopChanged, this.scope, this.errorState, this.messageState, this.loadingState, this.savingState).run((kotlin.coroutines.Continuation) c));
                return Unit.INSTANCE;
        }
    }
}
