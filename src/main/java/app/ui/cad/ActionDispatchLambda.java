/*
 * Composable callback whose mode picks one of four renders: the workshop list, the catalog
 * section, a text prompt or a single workshop item. Each receives the two captured objects and the
 * shared callback. The first invoke argument must be a UiComposer, and the second is not read.
 */
package app.ui.cad;

import app.auth.CatalogRemoteSource;
import app.ui.cadpro.KotlinResults;
import app.ui.configurator.ConfiguratorUi;

import core.UnitValue;

import functions.Callback;
import functions.Lambda0;
import functions.Lambda2;

import java.util.List;

import pl.lanbetix.app.data.model.Workshop;

import runtime.Flags;
import runtime.UiComposer;

public final class ActionDispatchLambda implements Lambda2 {
    public final int mode;
    /**
     * first and second are untyped, so mode fixes their real types. Mode 0 takes a List and an
     * AppScreen, mode 1 a catalog source and a Lambda0, and mode 2 a String and a Lambda0. Any
     * other mode takes a Workshop and a catalog source. A mismatch throws ClassCastException at
     * invoke.
     */
    public final Object first;
    public final Object second;
    public final Callback callback;

    /**
     * The flags argument is not stored, and any mode above 2 takes the default branch.
     */
    public ActionDispatchLambda(Object obj, Object obj2, Callback callback, int flags, int mode) {
        this.mode = mode;
        this.first = obj;
        this.second = obj2;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        UiComposer composer = (UiComposer) obj;
        switch (i) {
            case 0:
                // Mode 0 alone passes Flags.updateChanged(7), while the other branches use 1.
                int changed = Flags.updateChanged(7);
                ConfiguratorUi.WorkshopList((List) this.first, (AppScreen) this.second, this.callback, composer, changed);
                return UnitValue.INSTANCE;
            case 1:
                int changed2 = Flags.updateChanged(1);
                ConfiguratorUi.CatalogSection((CatalogRemoteSource) this.first, (Lambda0) this.second, this.callback, composer, changed2);
                return UnitValue.INSTANCE;
            case 2:
                int changed3 = Flags.updateChanged(1);
                KotlinResults.TextPrompt((String) this.first, (Lambda0) this.second, this.callback, composer, changed3);
                return UnitValue.INSTANCE;
            default:
                int changed4 = Flags.updateChanged(1);
                ConfiguratorUi.WorkshopItem((Workshop) this.first, (CatalogRemoteSource) this.second, this.callback, composer, changed4);
                return UnitValue.INSTANCE;
        }
    }
}
