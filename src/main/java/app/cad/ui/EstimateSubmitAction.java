/*
 * Packages a fixed snapshot of estimate figures, a workshop, a context and a set of state holders
 * into a no-argument action. When invoked, the action passes all of them to
 * ConfiguratorUtils.exportPdf and returns Unit. The constructor stores each argument in a final
 * field, so only what the captured objects themselves hold can change between construction and
 * invocation. The mode field chooses a switch branch, but every branch forwards the same values in
 * the same order, so the outcome does not depend on mode.
 */
package app.cad.ui;

import android.content.Context;

import java.util.Map;

import app.configurator.ConfiguratorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import pl.lanbetix.app.data.model.FinishType;
import pl.lanbetix.app.data.model.Workshop;
import pl.lanbetix.app.domain.PriceResult;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class EstimateSubmitAction implements Function0<Unit> {
    /**
     * Read only by the switch in invoke. Any int is accepted, and values other than 0 and 1 fall
     * to the default branch.
     */
    public final int mode;
    public final SnapshotStateList scope;
    public final PriceResult priceResult;
    public final Function1 callback;
    public final Context context;
    public final Workshop workshop;
    /**
     * Held as Object although only a Map can be passed in. invoke casts it back to Map before the
     * export call, and a null map passes through that cast unchanged.
     */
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
    /**
     * The holder objects themselves are stored, not values read from them, so exportPdf receives
     * the very holders the caller created.
     */
    public final MutableState onStart;
    public final MutableState onFinish;
    public final MutableState onCancel;
    public final MutableState onConfirm;
    public final MutableState onBack;
    /**
     * Unlike its neighbours this field is a ScrollState, and it goes to exportPdf in the same
     * position the constructor received it.
     */
    public final MutableIntState onError;
    public final MutableState onSave;
    public final MutableState onEdit;
    public final MutableState onReset;
    public final MutableState onSelect;
    public final MutableState onOpen;
    public final MutableState onClose;
    public final MutableState onDone;

    /**
     * The Map parameter is stored as extras, and mode comes last here but first among the fields.
     * The other parameters keep the order used in the export call, so adding one means changing
     * this signature and all three calls in invoke.
     */
    public EstimateSubmitAction(SnapshotStateList scope, PriceResult priceResult, Function1 callback, Context context,
                                Workshop workshop, Map map, double basePrice, double discount, double surcharge,
                                double totalPrice, int quantity, String serviceName, double unitPrice,
                                FinishType finishType, boolean rush, double weight, String note, double margin,
                                MutableState onStart, MutableState onFinish, MutableState onCancel, MutableState onConfirm,
                                MutableState onBack, MutableIntState onError, MutableState onSave, MutableState onEdit,
                                MutableState onReset, MutableState onSelect, MutableState onOpen, MutableState onClose,
                                MutableState onDone, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.priceResult = priceResult;
        this.callback = callback;
        this.context = context;
        this.workshop = workshop;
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
        this.onDone = onDone;
    }

    @Override
    public final Unit invoke() {
        // Every mode runs the same call.
        switch (this.mode) {
            case 0: {
                SnapshotStateList scope = this.scope;
                MutableState onStart = this.onStart;
                MutableState onClose = this.onClose;
                MutableState onCancel = this.onCancel;
                MutableState onBack = this.onBack;
                MutableState onDone = this.onDone;
                Object extras = this.extras;
                // The argument order must follow exportPdf exactly. Many neighbouring parameters
                // share a type (double, MutableState), so swapping two of them would still
                // compile.
                ConfiguratorUtils.exportPdf(scope, this.priceResult, this.callback, this.context, this.workshop, (Map) extras, this.basePrice, this.discount, this.surcharge, this.totalPrice, this.quantity, this.serviceName, this.unitPrice, this.finishType, this.rush, this.weight, this.note, this.margin, onStart, this.onFinish, onCancel, this.onConfirm, onBack, this.onError, this.onSave, this.onEdit, this.onReset, this.onSelect, this.onOpen, onClose, onDone);
                break;
            }
            case 1: {
                MutableState onStart = this.onStart;
                MutableState onClose = this.onClose;
                MutableState onCancel = this.onCancel;
                MutableState onBack = this.onBack;
                MutableState onDone = this.onDone;
                Object extras = this.extras;
                ConfiguratorUtils.exportPdf(this.scope, this.priceResult, this.callback, this.context, this.workshop, (Map) extras, this.basePrice, this.discount, this.surcharge, this.totalPrice, this.quantity, this.serviceName, this.unitPrice, this.finishType, this.rush, this.weight, this.note, this.margin, onStart, this.onFinish, onCancel, this.onConfirm, onBack, this.onError, this.onSave, this.onEdit, this.onReset, this.onSelect, this.onOpen, onClose, onDone);
                break;
            }
            default: {
                MutableState onStart = this.onStart;
                MutableState onClose = this.onClose;
                MutableState onCancel = this.onCancel;
                MutableState onBack = this.onBack;
                MutableState onDone = this.onDone;
                Object extras = this.extras;
                ConfiguratorUtils.exportPdf(this.scope, this.priceResult, this.callback, this.context, this.workshop, (Map) extras, this.basePrice, this.discount, this.surcharge, this.totalPrice, this.quantity, this.serviceName, this.unitPrice, this.finishType, this.rush, this.weight, this.note, this.margin, onStart, this.onFinish, onCancel, this.onConfirm, onBack, this.onError, this.onSave, this.onEdit, this.onReset, this.onSelect, this.onOpen, onClose, onDone);
                break;
            }
        }
        // Function0 requires an object result, so the shared Unit instance is returned; nothing
        // from exportPdf is passed back.
        return Unit.INSTANCE;
    }
}
