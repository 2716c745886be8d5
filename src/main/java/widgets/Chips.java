/*
 * The option chips under the names the decompiled chip rows call with the composer and change
 * masks passed by hand (GlassOptionsContent, MaterialFinishContent, OptionChipRowContent): the
 * app's selectable chip, renderSelectableChip, and its RAL swatch, renderColorSwatch.
 */
package widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.dashboard.DashboardComposablesKt;
import kotlin.jvm.functions.Function0;
import pl.lanbetix.app.data.model.RalColor;

public final class Chips {
    private Chips() {
    }

    /** A chip showing [label], drawn selected when [selected]; a null modifier takes the default. */
    public static void choiceChip(String label, boolean selected, Function0 onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        DashboardComposablesKt.renderSelectableChip(label, selected, onClick, modifier, composer, 0, modifier == null ? 8 : 0);
    }

    /** The swatch of a RAL colour, drawn selected when [selected]. */
    public static void colorSwatch(RalColor color, boolean selected, Function0 onClick, Modifier modifier, Composer composer, int changed) {
        DashboardComposablesKt.renderColorSwatch(color, selected, onClick, modifier, composer, 0);
    }
}
