/*
 * Starts a save for one material group when invoked. It passes its stored scope, catalog source,
 * name, Workshop, state and two callbacks to WorkshopPriceScreenKt.launchSave, together with a key
 * and a label picked by branch. The same seven stored values go to every call; only the trailing
 * key and label pair differs.
 */
package app.cad.ui;

import pl.lanbetix.app.data.model.Workshop;
import app.auth.CatalogRemoteSource;

public final class MaterialSelectAction implements V2.a_2 {
    public final int branch;
    public final g3.u_2 renderer;
    public final CatalogRemoteSource layerState;
    public final V2.c_2 onSelectFirst;
    public final V2.c_2 onSelectSecond;
    public final O.a0_2 valueState;
    public final String name;
    public final Workshop workshop;

    /**
     * branch is the last argument. 0, 1 and 2 pick steel_black, aluminum and steel_inox, and any
     * other value, such as 3 or -1, picks bars.
     */
    public MaterialSelectAction(g3.u_2 coroutineScope, CatalogRemoteSource catalogRemoteSource, String str, Workshop workshop, O.a0_2 mutableState, V2.c_2 callback, V2.c_2 callback2, int i) {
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
    public final Object invoke() {
        int i = this.branch;
        g3.u_2 coroutineScope = this.renderer;
        CatalogRemoteSource pricing = this.layerState;
        String title = this.name;
        Workshop tab = this.workshop;
        O.a0_2 mutableState = this.valueState;
        V2.c_2 onAdd = this.onSelectFirst;
        V2.c_2 onDelete = this.onSelectSecond;
        // Every branch returns I2.z_2.a and does nothing further after launchSave.
        Object obj = I2.z_2.a;
        switch (i) {
            case 0:
                WorkshopPriceScreenKt.launchSave(coroutineScope, pricing, title, tab, mutableState, onAdd, onDelete, "steel_black", "stal czarna");
                return obj;
            case 1:
                WorkshopPriceScreenKt.launchSave(coroutineScope, pricing, title, tab, mutableState, onAdd, onDelete, "aluminum", "aluminium");
                return obj;
            case 2:
                WorkshopPriceScreenKt.launchSave(coroutineScope, pricing, title, tab, mutableState, onAdd, onDelete, "steel_inox", "stal nierdzewna");
                return obj;
            default:
                WorkshopPriceScreenKt.launchSave(coroutineScope, pricing, title, tab, mutableState, onAdd, onDelete, "bars", "pręty");
                return obj;
        }
    }
}
