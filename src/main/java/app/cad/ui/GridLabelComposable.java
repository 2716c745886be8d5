/*
 * A composable lambda that draws a small text label with the grid size in millimetres, or skips
 * drawing when the composer allows it.
 */
package app.cad.ui;

import app.configurator.ConfiguratorUtils;
import androidx.compose.runtime.Composer;
import app.ui.components.TextBlock;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GridLabelComposable implements Function2 {
    public final int gridSize;

    public GridLabelComposable(int gridSize) {
        this.gridSize = gridSize;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Skip when nothing changed since the last composition.
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            // Taken only when the low two bits of changed equal 2, as for changed 6 (6 & 3 = 2),
            // and the composer reports skipping; otherwise the text is emitted.
            composer.skipToGroupEnd();
        } else {
            // The label is rebuilt from gridSize on every run that is not skipped, so gridSize 10
            // yields the text Siatka 10 mm.
            TextBlock.Text("Siatka " + this.gridSize + " mm", null, 0L, ConfiguratorUtils.packInt(11), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
        }
        return Unit.INSTANCE;
    }
}
