/*
 * Coroutine body that checks for a current session. If the session state holds a non-null session,
 * it sets the login flag to false and the ready flag to true; otherwise it changes nothing. invoke
 * copies it onto the given continuation and runs it in one step.
 */
package app.ui.cad;

import core.UnitValue;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import pl.lanbetix.app.data.model.SupabaseSession;

import runtime.MutableValue;

public final class SessionCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableValue sessionState;
    public final MutableValue loginState;
    public final MutableValue readyState;

    public SessionCheckCoroutine(MutableValue mutableValue, MutableValue mutableValue2, MutableValue mutableValue3, Continuation continuation) {
        super(2, continuation);
        this.sessionState = mutableValue;
        this.loginState = mutableValue2;
        this.readyState = mutableValue3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh copy holding the same three states. The second argument is not
        // used.
        return new SessionCheckCoroutine(this.sessionState, this.loginState, this.readyState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N2.a_2 suspendMarker = N2.a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Only a present session changes state. A null session leaves both flags as they were, so
        // this body never turns the login flag back on.
        if (((SupabaseSession) this.sessionState.getValue()) != null) {
            this.loginState.setValue(Boolean.FALSE);
            this.readyState.setValue(Boolean.TRUE);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope asyncScope = (CoroutineScope) obj;
        SessionCheckCoroutine coroutine = (SessionCheckCoroutine) create(asyncScope, (Continuation) obj2);
        kotlin.Unit unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
