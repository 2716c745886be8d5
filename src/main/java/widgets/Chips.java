/*
 * The option chip under the name the decompiled Qstal pieces call (GlassOptionsContent,
 * MaterialFinishContent): the app's selectable chip, renderSelectableChip, called with the
 * composer and change masks passed by hand.
 */
package widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.dashboard.DashboardComposablesKt;
import kotlin.jvm.functions.Function0;

public final class Chips {
    private Chips() {
    }

    /** A chip showing [label], drawn selected when [selected]; a null modifier takes the default. */
    public static void choiceChip(String label, boolean selected, Function0 onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        DashboardComposablesKt.renderSelectableChip(label, selected, onClick, modifier, composer, 0, modifier == null ? 8 : 0);
    }
}
