/*
 * Recomposes the CAD PRO screen (KotlinResults.ProjectPreviewSheet) with the arguments it was
 * called with; what the screen's update scope is handed.
 */
package app.cad.ui;

import app.ui.cadpro.KotlinResults;

public final class ScreenRestarter implements V2.e_2 {
    public final String message;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onShowMessage;
    public final int changed;

    public ScreenRestarter(String message, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onShowMessage, int changed, int index) {
        this.message = message;
        this.onBack = onBack;
        this.onShowMessage = onShowMessage;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        KotlinResults.ProjectPreviewSheet(message, onBack, onShowMessage, (O.p_2) composer, O.d_2.V(changed | 1));
        return I2.z_2.a;
    }
}
