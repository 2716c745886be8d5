/*
 * Coroutine body that checks for a current session. If the session state holds a non-null session,
 * it sets the login flag to false and the ready flag to true; otherwise it changes nothing. invoke
 * copies it onto the given continuation and runs it in one step.
 */
package app.ui.cad;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class SessionCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState sessionState;
    public final MutableState loginState;
    public final MutableState readyState;

    public SessionCheckCoroutine(MutableState sessionState, MutableState loginState, MutableState readyState, Continuation continuation) {
        super(2, continuation);
        this.sessionState = sessionState;
        this.loginState = loginState;
        this.readyState = readyState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh copy holding the same three states. The second argument is not
        // used.
        return new SessionCheckCoroutine(this.sessionState, this.loginState, this.readyState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Only a present session changes state. A null session leaves both flags as they were, so
        // this body never turns the login flag back on.
        if (this.sessionState.getValue() != null) {
            this.loginState.setValue(Boolean.FALSE);
            this.readyState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope asyncScope = (CoroutineScope) obj;
        SessionCheckCoroutine coroutine = (SessionCheckCoroutine) create(asyncScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
