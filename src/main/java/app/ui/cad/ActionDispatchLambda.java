/*
 * Composable callback whose mode picks one of four renders: the navigation tabs, the AI catalog
 * screen, the CAD PRO screen (KotlinResults.ProjectPreviewSheet, whose update scope is handed mode 2)
 * or the Qstal price screen. Each receives the two captured objects and the shared callback. The
 * first invoke argument must be a UiComposer, and the second is not read.
 */
package app.ui.cad;

import app.auth.CatalogRemoteSource;
import app.cad.ui.AiCatalogScreenKt;
import app.cad.ui.WorkshopPriceScreenKt;
import app.ui.cadpro.KotlinResults;
import app.ui.configurator.ConfiguratorUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import pl.lanbetix.app.data.model.Workshop;

import runtime.Flags;
import runtime.UiComposer;

public final class ActionDispatchLambda implements Function2 {
    public final int mode;
    /**
     * first and second are untyped, so mode fixes their real types. Mode 0 takes a List and an
     * AppScreen, mode 1 a catalog source and a Function0, and mode 2 a String and a Function0. Any
     * other mode takes a Workshop and a catalog source. A mismatch throws ClassCastException at
     * invoke.
     */
    public final Object first;
    public final Object second;
    public final Function1 callback;

    /**
     * The flags argument is not stored, and any mode above 2 takes the default branch.
     */
    public ActionDispatchLambda(Object obj, Object obj2, Function1 callback, int flags, int mode) {
        this.mode = mode;
        this.first = obj;
        this.second = obj2;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        switch (this.mode) {
            case 0:
                // Mode 0 alone passes Flags.updateChanged(7), while the other branches use 1.
                int changed = Flags.updateChanged(7);
                ConfiguratorUi.navigationTabs((List) this.first, (AppScreen) this.second, this.callback, composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = Flags.updateChanged(1);
                AiCatalogScreenKt.AiCatalogScreen((CatalogRemoteSource) this.first, (Function0) this.second, this.callback, composer, changed2);
                return Unit.INSTANCE;
            case 2:
                int changed3 = Flags.updateChanged(1);
                KotlinResults.ProjectPreviewSheet((String) this.first, (Function0) this.second, this.callback, (O.p_2) composer, changed3);
                return Unit.INSTANCE;
            default:
                int changed4 = Flags.updateChanged(1);
                WorkshopPriceScreenKt.WorkshopPriceScreen((Workshop) this.first, (CatalogRemoteSource) this.second, this.callback, composer, changed4);
                return Unit.INSTANCE;
        }
    }
}
