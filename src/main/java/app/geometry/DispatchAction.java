/*
 * Captures the arguments for one of three composables and renders that composable when called with
 * a composer and an integer. Each constructor fixes kind and stores its arguments in the shared
 * untyped fields items and state. Invoke casts those fields back according to kind, so the
 * constructor chosen decides which render call runs and which casts succeed.
 */
package app.geometry;

import O.d_2;
import O.p_2;
import a0.l_2;
import app.configurator.ConfiguratorUtils;
import app.ui.dashboard.DashboardComposablesKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchAction implements Function2 {
    public final int kind;
    public final Function1 callback;
    public final int id;
    public final Object items;
    public final Object state;

    /**
     * Kind 0 keeps the list in items and the mutable state in state; invoke passes id first, then
     * the list, to renderStepIndicator.
     */
    public DispatchAction(int id, List list, Function1 callback, l_2 mutableState, int mask) {
        this.kind = 0;
        this.id = id;
        this.items = list;
        this.callback = callback;
        this.state = mutableState;
    }

    /**
     * Kind 2 keeps the first string in items and the second in state, and both reach
     * LabeledTextField in that order; i becomes id, which is forwarded with its lowest bit set.
     */
    public DispatchAction(String str, String str2, Function1 callback, int i) {
        this.kind = 2;
        this.items = str;
        this.state = str2;
        this.callback = callback;
        this.id = i;
    }

    public DispatchAction(ArrayList arrayList, int id, Function1 callback, l_2 mutableState, int mask) {
        this.kind = 1;
        this.items = arrayList;
        this.id = id;
        this.callback = callback;
        this.state = mutableState;
    }

    // kind picks the composable that the constructor's arguments are handed to
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number but is only unboxed; each branch derives its flags
        // from its own constant or from id.
        switch (this.kind) {
            case 0:
                p_2 composer = (p_2) obj;
                ((Number) obj2).intValue();
                int changed = d_2.V(433);
                List list = (List) this.items;
                Function1 callback = this.callback;
                l_2 mutableState = (l_2) this.state;
                DashboardComposablesKt.renderStepIndicator(this.id, list, callback, mutableState, composer, changed);
                return Unit.INSTANCE;
            case 1:
                p_2 composer2 = (p_2) obj;
                ((Number) obj2).intValue();
                int changed2 = d_2.V(385);
                ArrayList arrayList = (ArrayList) this.items;
                Function1 callback2 = this.callback;
                l_2 mutableState2 = (l_2) this.state;
                DashboardComposablesKt.renderSelectionList(arrayList, this.id, callback2, mutableState2, composer2, changed2);
                return Unit.INSTANCE;
            default:
                p_2 composer3 = (p_2) obj;
                ((Number) obj2).intValue();
                // Sets the low bit, so an id of 4 yields 5 and an id of 5 stays 5.
                int changed3 = d_2.V(this.id | 1);
                String str = (String) this.state;
                Function1 callback3 = this.callback;
                ConfiguratorUtils.LabeledTextField((String) this.items, str, callback3, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
