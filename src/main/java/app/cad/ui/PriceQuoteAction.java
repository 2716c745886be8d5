/*
 * Deferred action that launches a request-saving job when invoked. It holds a workshop, a
 * QstalPriceResult, a scope and many other captured values. invoke forwards all of them except the
 * scope into a new QstalRequestSaver and launches that saver's save in the scope.
 * Nothing starts at construction, and each invocation with a non-null workshop and price result
 * creates and hands over a fresh saver, so two invocations produce two savers.
 */
package app.cad.ui;

import java.util.Map;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import app.auth.CatalogRemoteSource;
import pl.lanbetix.app.data.model.Workshop;
import pl.lanbetix.app.domain.QstalPriceResult;

public final class PriceQuoteAction implements Function0 {
    public final Workshop workshop;
    public final QstalPriceResult priceResult;
    public final CoroutineScope scope;
    public final double height;
    public final boolean hasGlass;
    public final int fillPieceCount;
    public final CatalogRemoteSource catalogSource;
    public final MutableState savingState;
    public final double stairsHeight1;
    public final int steelCount;
    public final int verticalCount;
    public final int powderCount;
    public final MutableState layoutState;
    /**
     * Declared as Object although the constructor accepts only a Map. The cast in invoke therefore
     * holds for anything stored here, null included.
     */
    public final Object segmentLengths;
    public final double stairsHeight2;
    public final double length;
    public final MutableState categoryState;
    public final MutableState profileState;
    public final MutableState directionState;
    public final MutableState verticalDiameterState;
    public final MutableState steelFillState;
    public final MutableState powderFillState;
    public final MutableState glassState;
    public final MutableState glassMountState;
    public final MutableState finishState;
    public final MutableState powderColorState;
    public final MutableState woodLikeState;
    public final MutableState clientName;
    public final MutableState clientPhone;
    public final MutableState clientEmail;
    public final Function1 onMessage;
    public final MutableState savedStatus;

    /**
     * Stores every argument unchanged. The many MutableState, double and int parameters are
     * positional, so swapping two of the same type still compiles and sends wrong values to the
     * saver.
     */
    public PriceQuoteAction(Workshop workshop, QstalPriceResult priceResult, CoroutineScope scope, double height, boolean hasGlass, int fillPieceCount, CatalogRemoteSource catalogSource, MutableState savingState, double stairsHeight1, int steelCount, int verticalCount, int powderCount, MutableState layoutState, Map segmentLengths, double stairsHeight2, double length, MutableState categoryState, MutableState profileState, MutableState directionState, MutableState verticalDiameterState, MutableState steelFillState, MutableState powderFillState, MutableState glassState, MutableState glassMountState, MutableState finishState, MutableState powderColorState, MutableState woodLikeState, MutableState clientName, MutableState clientPhone, MutableState clientEmail, Function1 onMessage, MutableState savedStatus) {
        this.workshop = workshop;
        this.priceResult = priceResult;
        this.scope = scope;
        this.height = height;
        this.hasGlass = hasGlass;
        this.fillPieceCount = fillPieceCount;
        this.catalogSource = catalogSource;
        this.savingState = savingState;
        this.stairsHeight1 = stairsHeight1;
        this.steelCount = steelCount;
        this.verticalCount = verticalCount;
        this.powderCount = powderCount;
        this.layoutState = layoutState;
        this.segmentLengths = segmentLengths;
        this.stairsHeight2 = stairsHeight2;
        this.length = length;
        this.categoryState = categoryState;
        this.profileState = profileState;
        this.directionState = directionState;
        this.verticalDiameterState = verticalDiameterState;
        this.steelFillState = steelFillState;
        this.powderFillState = powderFillState;
        this.glassState = glassState;
        this.glassMountState = glassMountState;
        this.finishState = finishState;
        this.powderColorState = powderColorState;
        this.woodLikeState = woodLikeState;
        this.clientName = clientName;
        this.clientPhone = clientPhone;
        this.clientEmail = clientEmail;
        this.onMessage = onMessage;
        this.savedStatus = savedStatus;
    }

    @Override
    public final Object invoke() {
        Workshop workshop = this.workshop;
        // If workshop or priceResult is null, invoke does nothing and still returns Unit, so a
        // caller cannot tell a skipped save from a started one.
        if (workshop != null) {
            QstalPriceResult qstalPriceResult = this.priceResult;
            if (qstalPriceResult != null) {
                // Saves the request in the background once both workshop and price are known.
                QstalRequestSaver saver = new QstalRequestSaver(this.catalogSource, workshop, qstalPriceResult, this.savingState, this.layoutState, (Map) this.segmentLengths, this.height, this.stairsHeight1, this.stairsHeight2, this.categoryState, this.profileState, this.directionState, this.verticalDiameterState, this.steelFillState, this.steelCount, this.verticalCount, this.powderFillState, this.powderCount, this.hasGlass, this.glassState, this.glassMountState, this.finishState, this.powderColorState, this.woodLikeState, this.fillPieceCount, this.clientName, this.clientPhone, this.clientEmail, this.length, this.savedStatus, this.onMessage);
                // Launched in the scope with the default context and start; the returned job is
                // discarded.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> saver.save(c));
            }
        }
        return Unit.INSTANCE;
    }
}
