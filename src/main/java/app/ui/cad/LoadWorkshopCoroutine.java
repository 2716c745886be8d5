/*
 * Coroutine body that starts the workshop search (the shell's first load of the routed workshop).
 * When run, it reads the current query string (the workshop id) and hands it to
 * ConfiguratorUi.updateSearchQuery, together with the scope, catalog source, and result, busy and
 * error states. The body has no suspension point of its own. invoke builds a fresh copy bound to
 * the given continuation and runs it in a single invokeSuspend.
 */
package app.ui.cad;

import app.auth.CatalogRemoteSource;
import app.ui.configurator.ConfiguratorUi;
import app.ui.configurator.WorkshopSearchKt;

import androidx.compose.material3.SnackbarHostState;

import core.UnitValue;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import runtime.MutableValue;

public final class LoadWorkshopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatalogRemoteSource catalog;
    public final MutableValue queryState;
    public final CoroutineScope scope;
    public final MutableValue resultState;
    public final MutableValue busyState;
    public final MutableValue errorState;
    public final SnackbarHostState authService;

    public LoadWorkshopCoroutine(MutableValue mutableValue, CoroutineScope boundScope, CatalogRemoteSource catalogRemoteSource, MutableValue mutableValue2, MutableValue mutableValue3, MutableValue mutableValue4, SnackbarHostState authService, Continuation continuation) {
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
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadWorkshopCoroutine(this.queryState, this.scope, this.catalog, this.resultState, this.busyState, this.errorState, this.authService, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N2.a_2 suspendMarker = N2.a_2.COROUTINE_SUSPENDED;
        // Runs before the query is read, so no search starts if this check throws.
        kotlin.ResultKt.throwOnFailure(obj);
        MutableValue mutableValue = this.queryState;
        // The query is read when the body runs, not when the coroutine was built, so the search
        // uses the latest value. queryState must hold a String or null.
        String str = (String) mutableValue.getValue();
        CoroutineScope boundScope = this.scope;
        CatalogRemoteSource catalogRemoteSource = this.catalog;
        MutableValue mutableValue2 = this.resultState;
        WorkshopSearchKt.updateSearchQuery(ConfiguratorUi.INSTANCE, boundScope, mutableValue, catalogRemoteSource, mutableValue2, this.busyState, this.errorState, this.authService, str);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope asyncScope = (CoroutineScope) obj;
        LoadWorkshopCoroutine coroutine = (LoadWorkshopCoroutine) create(asyncScope, (Continuation) obj2);
        kotlin.Unit unit = UnitValue.INSTANCE;
        // The value returned by invokeSuspend is dropped, and invoke always reports Unit to its
        // caller.
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
