/*
 * Bundles estimate figures, state holders, a coroutine scope and a catalog source into a
 * no-argument action. When the scope list is empty but a price result exists, the action first
 * records the item through ConfiguratorUtils.addOrUpdateCartItem and sets the step to 6. It then
 * always launches a RequestSubmitContinuation in pricingStore. The figures, gridSize, ratio and
 * most state holders feed only the cart call, while resolver, label, workshop, onDone and the
 * onNext to onFinishAll holders feed only the continuation; scope and callback reach both.
 */
package app.cad.ui;

import java.util.Map;

import app.auth.CatalogRemoteSource;
import app.configurator.ConfiguratorUtils;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import pl.lanbetix.app.data.model.FinishType;
import pl.lanbetix.app.data.model.Workshop;
import pl.lanbetix.app.domain.PriceResult;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class EstimateRefreshAction implements Function0<Unit> {
    public final SnapshotStateList scope;
    public final PriceResult priceResult;
    /**
     * The scope that the submit continuation is launched in; the action does not keep the result
     * of the launch.
     */
    public final CoroutineScope pricingStore;
    /**
     * Passed to the cart call in place of priceResult, which invoke only tests for null.
     */
    public final PriceResult fallbackPrice;
    public final Object extras;
    public final double basePrice;
    public final double discount;
    public final double surcharge;
    public final double totalPrice;
    public final int quantity;
    public final String serviceName;
    public final double unitPrice;
    public final FinishType finishType;
    public final boolean rush;
    public final double weight;
    public final String note;
    public final double margin;
    public final Function1 callback;
    /**
     * gridSize and ratio are used only by the cart-update call and never reach the submit
     * continuation.
     */
    public final int gridSize;
    public final double ratio;
    public final MutableState onStart;
    public final MutableState onFinish;
    public final MutableState onCancel;
    public final MutableState onConfirm;
    public final MutableState onBack;
    public final MutableState onError;
    /**
     * onSave and onClose are MutableIntState holders. onSave is the first argument of the cart call,
     * and onClose goes both to that call and to setStep.
     */
    public final MutableIntState onSave;
    public final MutableState onEdit;
    public final MutableState onReset;
    public final MutableState onSelect;
    public final MutableState onOpen;
    public final MutableIntState onClose;
    public final CatalogRemoteSource resolver;
    public final String label;
    public final MutableState onDone;
    public final Workshop workshop;
    public final MutableState onNext;
    public final MutableState onPrev;
    public final MutableState onSkip;
    public final MutableState onRetry;
    public final MutableState onFinishAll;

    /**
     * The Map parameter is kept as extras and cast back when it is forwarded. The many
     * neighbouring double and MutableState parameters must stay in this exact order, because
     * swapping two of the same type would still compile.
     */
    public EstimateRefreshAction(SnapshotStateList scope, PriceResult priceResult, CoroutineScope pricingStore,
                                 PriceResult fallbackPrice, Map map, double basePrice,
                                 double discount, double surcharge, double totalPrice,
                                 int quantity, String serviceName, double unitPrice,
                                 FinishType finishType, boolean rush, double weight, String note,
                                 double margin, Function1 callback, int gridSize, double ratio,
                                 MutableState onStart, MutableState onFinish, MutableState onCancel,
                                 MutableState onConfirm, MutableState onBack, MutableState onError,
                                 MutableIntState onSave, MutableState onEdit, MutableState onReset,
                                 MutableState onSelect, MutableState onOpen, MutableIntState onClose,
                                 CatalogRemoteSource resolver, String label, MutableState onDone,
                                 Workshop workshop, MutableState onNext, MutableState onPrev,
                                 MutableState onSkip, MutableState onRetry, MutableState onFinishAll) {
        this.scope = scope;
        this.priceResult = priceResult;
        this.pricingStore = pricingStore;
        this.fallbackPrice = fallbackPrice;
        this.extras = map;
        this.basePrice = basePrice;
        this.discount = discount;
        this.surcharge = surcharge;
        this.totalPrice = totalPrice;
        this.quantity = quantity;
        this.serviceName = serviceName;
        this.unitPrice = unitPrice;
        this.finishType = finishType;
        this.rush = rush;
        this.weight = weight;
        this.note = note;
        this.margin = margin;
        this.callback = callback;
        this.gridSize = gridSize;
        this.ratio = ratio;
        this.onStart = onStart;
        this.onFinish = onFinish;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onBack = onBack;
        this.onError = onError;
        this.onSave = onSave;
        this.onEdit = onEdit;
        this.onReset = onReset;
        this.onSelect = onSelect;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.resolver = resolver;
        this.label = label;
        this.onDone = onDone;
        this.workshop = workshop;
        this.onNext = onNext;
        this.onPrev = onPrev;
        this.onSkip = onSkip;
        this.onRetry = onRetry;
        this.onFinishAll = onFinishAll;
    }

    @Override
    public final Unit invoke() {
        // Nothing listed yet but a price exists: record it first and move to step 6.
        if (this.scope.isEmpty() && this.priceResult != null) {
            // The check reads priceResult, but the value recorded is fallbackPrice. When the scope
            // list already has entries, or priceResult is null, this block is skipped and only the
            // submit below runs.
            ConfiguratorUtils.addOrUpdateCartItem(this.onSave, this.fallbackPrice, this.scope, (Map) this.extras, this.basePrice, this.discount, this.surcharge, this.totalPrice, this.quantity, this.serviceName, this.unitPrice, this.finishType, this.rush, this.weight, this.note, this.margin, this.callback, this.gridSize, this.ratio, this.onStart, this.onFinish, this.onCancel, this.onConfirm, this.onBack, this.onError, this.onClose, this.onEdit, this.onReset, this.onSelect, this.onOpen);
            // Called only after the cart call has returned, with onClose as the holder and 6 as
            // the step.
            ConfiguratorUtils.setStep(this.onClose, 6);
        }

        // Then submit in the background.
        BuildersKt.launch(this.pricingStore, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> RequestSubmitContinuationKt.submitRequests(
                this.scope, this.resolver, this.label, this.onDone, this.workshop,
                this.onNext, this.onPrev, this.onSkip, this.onRetry, this.callback,
                this.onFinishAll, continuation));

        // The launch happens whether or not the cart branch ran, so each invocation starts one new
        // submit continuation.
        return Unit.INSTANCE;
    }
}
