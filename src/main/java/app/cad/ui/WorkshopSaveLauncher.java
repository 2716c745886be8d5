/*
 * Click handler that starts SaveWorkshopPricesCoroutine in the given coroutine scope. It passes
 * the workshop, the ui state, the workshop name, every form field holder and the two callbacks.
 * The state holders are passed on, not their current values, so the coroutine reads the form as it
 * stands when it runs. The two callbacks are passed on unchanged, so their order and timing are up
 * to the coroutine.
 */
package app.cad.ui;

import app.auth.CatalogRemoteSource;
import pl.lanbetix.app.data.model.Workshop;

public final class WorkshopSaveLauncher implements V2.Function0 {
    public final g3.CoroutineScope scope;
    public final Workshop workshop;
    public final CatalogRemoteSource uiState;
    public final String workshopName;
    public final O.MutableState nameState;
    /**
     * These field holders and the MutableState fields below are passed to the coroutine in
     * constructor order. A new field has to be threaded through the constructor, invoke and the
     * coroutine's own parameter list.
     */
    public final Y.FieldInputs productState;
    public final Y.FieldInputs variantState;
    public final Y.FieldInputs materialState;
    public final Y.FieldInputs styleState;
    public final Y.FieldInputs finishState;
    public final Y.FieldInputs profileState;
    public final Y.FieldInputs gateState;
    public final O.MutableState kindState;
    public final O.MutableState diameterState;
    public final O.MutableState shapeState;
    public final O.MutableState openingState;
    public final O.MutableState automationState;
    public final O.MutableState priceState;
    public final O.MutableState widthState;
    public final O.MutableState heightState;
    public final O.MutableState lengthState;
    public final O.MutableState depthState;
    public final O.MutableState countState;
    public final O.MutableState totalState;
    public final V2.Function1 onChanged;
    public final V2.Function1 onDismiss;

    public WorkshopSaveLauncher(g3.CoroutineScope scope, Workshop workshop, CatalogRemoteSource uiState, String workshopName, O.MutableState nameState, Y.FieldInputs productState, Y.FieldInputs variantState, Y.FieldInputs materialState, Y.FieldInputs styleState, Y.FieldInputs finishState, Y.FieldInputs profileState, Y.FieldInputs gateState, O.MutableState kindState, O.MutableState diameterState, O.MutableState shapeState, O.MutableState openingState, O.MutableState automationState, O.MutableState priceState, O.MutableState widthState, O.MutableState heightState, O.MutableState lengthState, O.MutableState depthState, O.MutableState countState, O.MutableState totalState, V2.Function1 onChanged, V2.Function1 onDismiss) {
        this.scope = scope;
        this.workshop = workshop;
        this.uiState = uiState;
        this.workshopName = workshopName;
        this.nameState = nameState;
        this.productState = productState;
        this.variantState = variantState;
        this.materialState = materialState;
        this.styleState = styleState;
        this.finishState = finishState;
        this.profileState = profileState;
        this.gateState = gateState;
        this.kindState = kindState;
        this.diameterState = diameterState;
        this.shapeState = shapeState;
        this.openingState = openingState;
        this.automationState = automationState;
        this.priceState = priceState;
        this.widthState = widthState;
        this.heightState = heightState;
        this.lengthState = lengthState;
        this.depthState = depthState;
        this.countState = countState;
        this.totalState = totalState;
        this.onChanged = onChanged;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        // The trailing 3 is Kotlin's default-argument mask, so launch uses its default context and
        // start mode. The coroutine's last argument, its completion, is null because launch
        // supplies it. invoke returns at once, and each call starts a separate save, so two quick
        // taps run two saves.
        g3.BuildersKt.launch(this.scope, null, new SaveWorkshopPricesCoroutine(this.workshop, this.uiState, this.workshopName, this.nameState, this.productState, this.variantState, this.materialState, this.styleState, this.finishState, this.profileState, this.gateState, this.kindState, this.diameterState, this.shapeState, this.openingState, this.automationState, this.priceState, this.widthState, this.heightState, this.lengthState, this.depthState, this.countState, this.totalState, this.onChanged, this.onDismiss, null), 3);
        return I2.Unit.INSTANCE;
    }
}
