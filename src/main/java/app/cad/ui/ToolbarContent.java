/*
 * Composable lambda that draws ConfiguratorUtils.SectionCard with the stored label and content.
 */
package app.cad.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import app.configurator.ConfiguratorUtils;

public final class ToolbarContent implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final ComposableLambda content;
    public final int flags;

    public ToolbarContent(String label, ComposableLambda content, int flags) {
        this.label = label;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The incoming p2 is ignored. The stored flags, with bit 1 OR-ed in, go through
        // updateChangedFlags before being passed to SectionCard.
        ConfiguratorUtils.SectionCard(this.label, (kotlin.jvm.functions.Function2) this.content, composer, O.d_2.V(this.flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
