/*
 * Click handler that starts saveWorkshopPrices in the given coroutine scope. It passes
 * the workshop, the ui state, the workshop name, every form field holder and the two callbacks.
 * The state holders are passed on, not their current values, so the coroutine reads the form as it
 * stands when it runs. The two callbacks are passed on unchanged, so their order and timing are up
 * to the coroutine.
 */
package app.cad.ui;

import app.auth.CatalogRemoteSource;
import pl.lanbetix.app.data.model.Workshop;

public final class WorkshopSaveLauncher implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Workshop workshop;
    public final CatalogRemoteSource uiState;
    public final String workshopName;
    public final androidx.compose.runtime.MutableState nameState;
    /**
     * These field holders and the MutableState fields below are passed to the coroutine in
     * constructor order. A new field has to be threaded through the constructor, invoke and the
     * coroutine's own parameter list.
     */
    public final androidx.compose.runtime.snapshots.SnapshotStateMap productState;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap variantState;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap materialState;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap styleState;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap finishState;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap profileState;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap gateState;
    public final androidx.compose.runtime.MutableState kindState;
    public final androidx.compose.runtime.MutableState diameterState;
    public final androidx.compose.runtime.MutableState shapeState;
    public final androidx.compose.runtime.MutableState openingState;
    public final androidx.compose.runtime.MutableState automationState;
    public final androidx.compose.runtime.MutableState priceState;
    public final androidx.compose.runtime.MutableState widthState;
    public final androidx.compose.runtime.MutableState heightState;
    public final androidx.compose.runtime.MutableState lengthState;
    public final androidx.compose.runtime.MutableState depthState;
    public final androidx.compose.runtime.MutableState countState;
    public final androidx.compose.runtime.MutableState totalState;
    public final kotlin.jvm.functions.Function1 onChanged;
    public final kotlin.jvm.functions.Function1 onDismiss;

    public WorkshopSaveLauncher(kotlinx.coroutines.CoroutineScope scope, Workshop workshop, CatalogRemoteSource uiState, String workshopName, androidx.compose.runtime.MutableState nameState, androidx.compose.runtime.snapshots.SnapshotStateMap productState, androidx.compose.runtime.snapshots.SnapshotStateMap variantState, androidx.compose.runtime.snapshots.SnapshotStateMap materialState, androidx.compose.runtime.snapshots.SnapshotStateMap styleState, androidx.compose.runtime.snapshots.SnapshotStateMap finishState, androidx.compose.runtime.snapshots.SnapshotStateMap profileState, androidx.compose.runtime.snapshots.SnapshotStateMap gateState, androidx.compose.runtime.MutableState kindState, androidx.compose.runtime.MutableState diameterState, androidx.compose.runtime.MutableState shapeState, androidx.compose.runtime.MutableState openingState, androidx.compose.runtime.MutableState automationState, androidx.compose.runtime.MutableState priceState, androidx.compose.runtime.MutableState widthState, androidx.compose.runtime.MutableState heightState, androidx.compose.runtime.MutableState lengthState, androidx.compose.runtime.MutableState depthState, androidx.compose.runtime.MutableState countState, androidx.compose.runtime.MutableState totalState, kotlin.jvm.functions.Function1 onChanged, kotlin.jvm.functions.Function1 onDismiss) {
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
    public final kotlin.Unit invoke() {
        // The trailing 3 is Kotlin's default-argument mask, so launch uses its default context and
        // start mode. The saving flag, the message and the saved-workshop callbacks come first,
        // then the twelve text fields and the seven price maps; launch supplies the continuation.
        // invoke returns at once, and each call starts a separate save, so two quick taps run two
        // saves.
        g3.BuildersKt.launch(this.scope, null, (kotlin.jvm.functions.Function2) (s, c) -> SaveWorkshopPricesCoroutineKt.saveWorkshopPrices(this.uiState, this.workshopName, this.nameState, this.onDismiss, this.onChanged, this.workshop, this.kindState, this.diameterState, this.shapeState, this.openingState, this.automationState, this.priceState, this.widthState, this.heightState, this.lengthState, this.depthState, this.countState, this.totalState, this.productState, this.variantState, this.materialState, this.styleState, this.finishState, this.profileState, this.gateState, (kotlin.coroutines.Continuation) c), 3);
        return kotlin.Unit.INSTANCE;
    }
}
