/*
 * Composable lambda that draws ConfiguratorUtils.SectionCard with the stored label and content.
 */
package app.cad.ui;

import app.configurator.ConfiguratorUtils;

public final class ToolbarContent implements V2.Function2 {
    public final String label;
    public final W.ComposableLambda content;
    public final int flags;

    public ToolbarContent(String label, W.ComposableLambda content, int flags) {
        this.label = label;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        O.Composer composer = (O.Composer) p1;
        // The incoming p2 is ignored. The stored flags, with bit 1 OR-ed in, go through
        // updateChangedFlags before being passed to SectionCard.
        ConfiguratorUtils.SectionCard(this.label, this.content, composer, O.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return I2.Unit.INSTANCE;
    }
}
