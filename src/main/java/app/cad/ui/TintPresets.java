/*
 * Creates three shared W.a_2 values once at class load, each from a fixed integer, one
 * ScreenContentLambda tint content and false, so every reader gets the same instances.
 */
package app.cad.ui;

public abstract class TintPresets {
    public static final W.a_2 primaryTint;
    public static final W.a_2 secondaryTint;
    public static final W.a_2 tertiaryTint;

    static {
        ScreenContentLambda screenContentLambda = ScreenContentLambda.backLabel;
        primaryTint = new W.a_2(-759084231, screenContentLambda, false);
        secondaryTint = new W.a_2(-528217061, ScreenContentLambda.closeLabel, false);
        tertiaryTint = new W.a_2(-286730650, ScreenContentLambda.refreshIconLabel, false);
    }
}
