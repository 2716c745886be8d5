/*
 * Handles an int selection by writing the chosen value into an int state. The route depends on
 * mode.
 */
package app.cad.ui;

import app.configurator.ConfiguratorUtils;

public final class IntSelectionHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final androidx.compose.runtime.MutableIntState state;

    public IntSelectionHandler(androidx.compose.runtime.MutableIntState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        int selectedStep;
        // Mode 0 goes through ConfiguratorUtils.setStep, and any other mode sets the int directly.
        // A non-Integer argument throws ClassCastException, and null fails when it is unboxed.
        switch (this.mode) {
            case 0:
                selectedStep = (Integer) p1;
                ConfiguratorUtils.setStep(this.state, selectedStep);
                break;
            default:
                selectedStep = (Integer) p1;
                this.state.setIntValue(selectedStep);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
