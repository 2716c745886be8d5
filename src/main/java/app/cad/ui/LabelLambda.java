/*
 * Renders one text label, picked by branch from the captured text, when invoked with the composer
 * and change flags. Branches 0 and 2 show an account caption chosen by whether text is null.
 * Branch 1 appends a millimetre suffix, and branch 3 shows the text at 11 sp. Any other branch
 * shows the text and passes 0 or null for every optional argument. Each branch skips emitting,
 * calling only Q(), when the low two bits of the flags equal 2 and C() returns true.
 */
package app.cad.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Branch and text are fixed at construction, so one class serves several label sites that differ
 * only in how text is turned into a caption.
 */
public final class LabelLambda implements Function2 {
    public final int branch;
    /**
     * May be null in branches 0 and 2, where null selects the sign-up caption. Branches 1, 3 and
     * the default pass it on to the label.
     */
    public final String text;

    public LabelLambda(String text, int branch) {
        this.branch = branch;
        this.text = text;
    }

    @Override
    public final Object invoke(Object changed, Object changed1) {
        switch (branch) {
            case 0: {
                O.p_2 composer = (O.p_2) changed;
                if ((((java.lang.Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Only null yields "Załóż konto". Any non-null text yields "Konto", so the
                    // text itself is never shown in this branch. M0.k_2.j is passed as the fifth
                    // argument, along with masks 199680 and 131030 instead of the plain labels'
                    // 3072 and 131062.
                    app.ui.components.TextBlock.Text(
                            text != null ? "Konto" : "Załóż konto",
                            null,
                            0L,
                            app.configurator.ConfiguratorUtils.sp(11),
                            M0.k_2.j,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            199680,
                            0,
                            131030);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                O.p_2 composer = (O.p_2) changed;
                if ((((java.lang.Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Builds the label from a new StringBuilder, the text and the suffix " mm", at
                    // 10 sp, one size below the other sized labels in this class.
                    app.ui.components.TextBlock.Text(
                            app.ui.util.ComposeUtils.appendSuffix(new StringBuilder(), text, " mm"),
                            null,
                            0L,
                            app.configurator.ConfiguratorUtils.sp(10),
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            3072,
                            0,
                            131062);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                O.p_2 composer = (O.p_2) changed;
                if ((((java.lang.Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Same output as branch 0, including the null check on text and the M0.k_2.j
                    // argument.
                    app.ui.components.TextBlock.Text(
                            text != null ? "Konto" : "Załóż konto",
                            null,
                            0L,
                            app.configurator.ConfiguratorUtils.sp(11),
                            M0.k_2.j,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            199680,
                            0,
                            131030);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                O.p_2 composer = (O.p_2) changed;
                if ((((java.lang.Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Shows text unchanged at 11 sp with the same masks as branch 1.
                    app.ui.components.TextBlock.Text(
                            text,
                            null,
                            0L,
                            app.configurator.ConfiguratorUtils.sp(11),
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            3072,
                            0,
                            131062);
                }
                return Unit.INSTANCE;
            }
            default: {
                O.p_2 composer = (O.p_2) changed;
                if ((((java.lang.Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Passes 0L where branch 3 passes sp(11), with flags 0 and mask 131070 instead
                    // of 3072 and 131062.
                    app.ui.components.TextBlock.Text(
                            text,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
