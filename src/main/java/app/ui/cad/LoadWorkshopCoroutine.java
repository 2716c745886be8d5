/*
 * Coroutine body that starts a catalog search. When run, it reads the current query string and
 * hands it to ConfiguratorUi.runSearch, together with the scope, catalog source, and result, busy
 * and error states. The body has no suspension point of its own. invoke builds a fresh copy bound
 * to the given continuation and runs it in a single resumeStep.
 */
package app.ui.cad;

import app.auth.CatalogRemoteSource;
import app.ui.cadpro.KotlinResults;
import app.ui.configurator.ConfiguratorUi;

import async.Scope;

import asyncinternal.BoundScope;

import components.AuthService;

import core.UnitValue;

import coroutine.InterceptedLambda;

import functions.Lambda2;

import resume.Resumable;

import runtime.MutableValue;

import suspension.SuspendMarker;

public final class LoadWorkshopCoroutine extends InterceptedLambda implements Lambda2 {
    public final CatalogRemoteSource catalog;
    public final MutableValue queryState;
    public final BoundScope scope;
    public final MutableValue resultState;
    public final MutableValue busyState;
    public final MutableValue errorState;
    public final AuthService authService;

    public LoadWorkshopCoroutine(MutableValue mutableValue, BoundScope boundScope, CatalogRemoteSource catalogRemoteSource, MutableValue mutableValue2, MutableValue mutableValue3, MutableValue mutableValue4, AuthService authService, Resumable continuation) {
        super(2, continuation);
        this.queryState = mutableValue;
        this.scope = boundScope;
        this.catalog = catalogRemoteSource;
        this.resultState = mutableValue2;
        this.busyState = mutableValue3;
        this.errorState = mutableValue4;
        this.authService = authService;
    }

    @Override
    public final Resumable recreate(Resumable continuation, Object obj) {
        return new LoadWorkshopCoroutine(this.queryState, this.scope, this.catalog, this.resultState, this.busyState, this.errorState, this.authService, continuation);
    }

    @Override
    public final Object resumeStep(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // Runs before the query is read, so no search starts if this check throws.
        KotlinResults.checkResult(obj);
        MutableValue mutableValue = this.queryState;
        // The query is read when the body runs, not when the coroutine was built, so the search
        // uses the latest value. queryState must hold a String or null.
        String str = (String) mutableValue.getValue();
        BoundScope boundScope = this.scope;
        CatalogRemoteSource catalogRemoteSource = this.catalog;
        MutableValue mutableValue2 = this.resultState;
        ConfiguratorUi.runSearch(boundScope, mutableValue, catalogRemoteSource, mutableValue2, this.busyState, this.errorState, this.authService, str);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope asyncScope = (Scope) obj;
        LoadWorkshopCoroutine coroutine = (LoadWorkshopCoroutine) recreate((Resumable) obj2, asyncScope);
        UnitValue unit = UnitValue.INSTANCE;
        // The value returned by resumeStep is dropped, and invoke always reports Unit to its
        // caller.
        coroutine.resumeStep(unit);
        return unit;
    }
}
