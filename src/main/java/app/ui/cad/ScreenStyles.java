/*
 * Holds one shared ComposableBlock wrapping DividerContent, created once at class load.
 */
package app.ui.cad;

import lambdas.ComposableBlock;

public abstract class ScreenStyles {
    public static final ComposableBlock content;

    static {
        DividerContent dividerContent = DividerContent.INSTANCE;
        content = new ComposableBlock(929388817, dividerContent, false);
    }
}
