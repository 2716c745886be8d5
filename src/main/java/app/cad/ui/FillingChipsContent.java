/*
 * The fill chips of GlassOptionsContent, drawn into its flow row: the title, then one chip per
 * option. A tap is PipeEditAction's string choice, which routes the option by material and
 * orientation: to the stainless horizontal tube state, the stainless vertical bar state, or the
 * profile state of any other material. The chip whose option that same state holds is selected.
 */
package app.cad.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.ui.dashboard.DashboardComposablesKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import theme.AppColors;

public final class FillingChipsContent implements Function3 {
    public final List<String> options;
    public final String title;
    public final MutableState materialState;
    public final MutableState orientationState;
    public final MutableState tubeState;
    public final MutableState barState;
    public final MutableState profileState;

    public FillingChipsContent(List<String> options, String title, MutableState materialState, MutableState orientationState, MutableState tubeState, MutableState barState, MutableState profileState) {
        this.options = options;
        this.title = title;
        this.materialState = materialState;
        this.orientationState = orientationState;
        this.tubeState = tubeState;
        this.barState = barState;
        this.profileState = profileState;
    }

    @Override
    public Object invoke(Object scope, Object obj, Object changed) {
        Composer composer = (Composer) obj;
        L.w1_2.b(this.title, null, AppColors.labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
        boolean stainless = "Stal nierdzewna".equals(this.materialState.getValue());
        MutableState selection = stainless && "poziome".equals(this.orientationState.getValue()) ? this.tubeState : stainless ? this.barState : this.profileState;
        for (String option : this.options) {
            composer.startReplaceGroup(-1633490746);
            boolean optionChanged = composer.changed(option);
            Object onClick = composer.rememberedValue();
            if (optionChanged || onClick == Composer.Companion.getEmpty()) {
                onClick = new PipeEditAction(option, this.materialState, this.orientationState, this.tubeState, this.barState, this.profileState, 5);
                composer.updateRememberedValue(onClick);
            }
            composer.endReplaceGroup();
            DashboardComposablesKt.renderSelectableChip(option, option.equals(selection.getValue()), (Function0) onClick, null, composer, 0, 8);
        }
        return Unit.INSTANCE;
    }
}
