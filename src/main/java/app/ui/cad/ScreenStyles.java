/*
 * Holds one shared ComposableBlock wrapping AppSnackbar, created once at class load.
 */
package app.ui.cad;

public abstract class ScreenStyles {
    public static final W.a_2 content;

    static {
        Object snackbar = DividerContentKt.getAppSnackbar();
        content = new W.a_2(929388817, snackbar, false);
    }
}
