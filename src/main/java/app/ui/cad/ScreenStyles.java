/*
 * Holds one shared ComposableBlock wrapping DividerContent, created once at class load.
 */
package app.ui.cad;

public abstract class ScreenStyles {
    public static final W.a_2 content;

    static {
        Object dividerContent = DividerContentKt.getDividerContent();
        content = new W.a_2(929388817, dividerContent, false);
    }
}
