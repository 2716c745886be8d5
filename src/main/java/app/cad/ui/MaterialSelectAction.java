/*
 * Starts a save for one material group when invoked. It passes its stored scope, catalog source,
 * name, Workshop, state and two callbacks to AdminActionsKt.launchSave, together with a key
 * and a label picked by branch. The same seven stored values go to every call; only the trailing
 * key and label pair differs.
 */
package app.cad.ui;

import pl.lanbetix.app.data.model.Workshop;
import app.auth.CatalogRemoteSource;

public final class MaterialSelectAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int branch;
    public final kotlinx.coroutines.CoroutineScope renderer;
    public final CatalogRemoteSource layerState;
    public final kotlin.jvm.functions.Function1 onSelectFirst;
    public final kotlin.jvm.functions.Function1 onSelectSecond;
    public final androidx.compose.runtime.MutableState valueState;
    public final String name;
    public final Workshop workshop;

    /**
     * branch is the last argument. 0, 1 and 2 pick steel_black, aluminum and steel_inox, and any
     * other value, such as 3 or -1, picks bars.
     */
    public MaterialSelectAction(kotlinx.coroutines.CoroutineScope coroutineScope, CatalogRemoteSource catalogRemoteSource, String str, Workshop workshop, androidx.compose.runtime.MutableState mutableState, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function1 callback2, int i) {
        this.branch = i;
        this.renderer = coroutineScope;
        this.layerState = catalogRemoteSource;
        this.name = str;
        this.workshop = workshop;
        this.valueState = mutableState;
        this.onSelectFirst = callback;
        this.onSelectSecond = callback2;
    }

    // Executes the functor.
    @Override
    public final kotlin.Unit invoke() {
        int i = this.branch;
        kotlinx.coroutines.CoroutineScope coroutineScope = this.renderer;
        CatalogRemoteSource pricing = this.layerState;
        String title = this.name;
        Workshop tab = this.workshop;
        androidx.compose.runtime.MutableState mutableState = this.valueState;
        kotlin.jvm.functions.Function1 onAdd = this.onSelectFirst;
        kotlin.jvm.functions.Function1 onDelete = this.onSelectSecond;
        // Every branch returns I2.z_2.a and does nothing further after launchSave.
        kotlin.Unit obj = I2.z_2.a;
        switch (i) {
            case 0:
                AdminActionsKt.launchSave(coroutineScope, pricing, title, tab, mutableState, onAdd, onDelete, "steel_black", "stal czarna");
                return obj;
            case 1:
                AdminActionsKt.launchSave(coroutineScope, pricing, title, tab, mutableState, onAdd, onDelete, "aluminum", "aluminium");
                return obj;
            case 2:
                AdminActionsKt.launchSave(coroutineScope, pricing, title, tab, mutableState, onAdd, onDelete, "steel_inox", "stal nierdzewna");
                return obj;
            default:
                AdminActionsKt.launchSave(coroutineScope, pricing, title, tab, mutableState, onAdd, onDelete, "bars", "pręty");
                return obj;
        }
    }
}
