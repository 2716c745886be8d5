/*
 * Draws an error message followed by a retry button whose click runs the supplied $onRetry
 * callback. Each invoke casts its first argument to O.p_2 and checks the change bits. Unless it
 * skips, it emits the label in AppColors.errorColor and then a PrimaryButton with the fixed text
 * "Spróbuj ponownie". $r8$classId chooses between two variants that differ only in the arguments
 * used for the label.
 */
package app.cad.ui;

import app.configurator.ConfiguratorUtils;
import app.ui.dashboard.DashboardComposablesKt;
import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RetryButtonContent implements Function2 {
    public final String $label;
    public final Function0<Unit> $onRetry;
    /**
     * 0 selects the label with 0L in its fourth argument; any other value takes the default
     * branch, which passes ConfiguratorUtils.sp(13) there.
     */
    public final int $r8$classId;

    public RetryButtonContent(String label, Function0<Unit> onRetry, int classId) {
        this.$r8$classId = classId;
        this.$label = label;
        this.$onRetry = onRetry;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        O.p_2 composer = (O.p_2) composerArg;
        switch (this.$r8$classId) {
            case 0:
                // Skip recomposition when nothing changed.
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b(this.$label, null, AppColors.errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066);
                    // The button is emitted after the text in the same scope, so it always follows
                    // the label. It receives $onRetry itself, so each click calls that callback
                    // directly.
                    DashboardComposablesKt.PrimaryButton("Spróbuj ponownie", this.$onRetry, androidx.compose.foundation.layout.c_2.c(a0.l_2.a, 1.0f), false, false, null, composer, 390, 56);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Differs from case 0 only in ConfiguratorUtils.sp(13) in place of 0L, with
                    // the flag arguments changing to 3456 and 131058 alongside it.
                    L.w1_2.b(this.$label, null, AppColors.errorColor, ConfiguratorUtils.sp(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
                    DashboardComposablesKt.PrimaryButton("Spróbuj ponownie", this.$onRetry, androidx.compose.foundation.layout.c_2.c(a0.l_2.a, 1.0f), false, false, null, composer, 390, 56);
                }
                return Unit.INSTANCE;
        }
    }
}
