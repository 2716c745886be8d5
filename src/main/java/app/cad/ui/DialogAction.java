/*
 * Draws a title, a message and a dialogState through one of two composables when invoked with a
 * composer. Kind 0 uses KotlinResults.renderLabelRow; any other kind uses
 * InfoRowComposables.InfoRow.
 */
package app.cad.ui;

import app.ui.cadpro.KotlinResults;
import inforow.InfoRowComposables;

public final class DialogAction implements V2.e_2 {

    public final int kind;

    public final String title;

    public final String message;

    public final a0.o_2 dialogState;

    public DialogAction(String title, String message, a0.o_2 dialogState, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.message = message;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be an O.p_2, or the cast throws ClassCastException.
        O.p_2 composer = (O.p_2) composerArg;
        ((Number) changedArg).intValue();
        switch (this.kind) {
            case 0:
                {
                    // Both branches compute the changed value the same way, from the constant 7
                    // through O.d_2.V.
                    int changed = O.d_2.V(7);
                    KotlinResults.renderLabelRow(this.title, this.message, this.dialogState, composer, changed);
                    return I2.z_2.a;
                }
            default:
                {
                    int changed = O.d_2.V(7);
                    InfoRowComposables.InfoRow(this.title, this.message, this.dialogState, composer, changed);
                    return I2.z_2.a;
                }
        }
    }
}
