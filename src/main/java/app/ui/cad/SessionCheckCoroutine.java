/*
 * Coroutine body that checks for a current session. If the session state holds a non-null session,
 * it sets the login flag to false and the ready flag to true; otherwise it changes nothing. invoke
 * copies it onto the given continuation and runs it in one step.
 */
package app.ui.cad;

import app.ui.cadpro.KotlinResults;

import async.Scope;

import core.UnitValue;

import coroutine.InterceptedLambda;

import functions.Lambda2;

import pl.lanbetix.app.data.model.SupabaseSession;

import resume.Resumable;

import runtime.MutableValue;

import suspension.SuspendMarker;

public final class SessionCheckCoroutine extends InterceptedLambda implements Lambda2 {
    public final MutableValue sessionState;
    public final MutableValue loginState;
    public final MutableValue readyState;

    public SessionCheckCoroutine(MutableValue mutableValue, MutableValue mutableValue2, MutableValue mutableValue3, Resumable continuation) {
        super(2, continuation);
        this.sessionState = mutableValue;
        this.loginState = mutableValue2;
        this.readyState = mutableValue3;
    }

    @Override
    public final Resumable recreate(Resumable continuation, Object obj) {
        // Each launch gets a fresh copy holding the same three states. The second argument is not
        // used.
        return new SessionCheckCoroutine(this.sessionState, this.loginState, this.readyState, continuation);
    }

    @Override
    public final Object resumeStep(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        KotlinResults.checkResult(obj);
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
        Scope asyncScope = (Scope) obj;
        SessionCheckCoroutine coroutine = (SessionCheckCoroutine) recreate((Resumable) obj2, asyncScope);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.resumeStep(unit);
        return unit;
    }
}
