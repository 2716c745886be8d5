/*
 * Holds eighteen prebuilt W.a_2 values as static constants, each pairing a fixed int key with a
 * content object from ScreenContentLambda or FormLabelComposables and a false flag. Because they
 * are static final, each is created once when the class initialises and every caller shares that
 * one instance.
 */
package app.cad.ui;

/**
 * Abstract and made only of constants, so it is used through its static fields and never
 * instantiated here.
 */
public abstract class ComposableLambdas {
    public static final W.a_2 lambda1 = new W.a_2(-2082648599, ScreenContentLambda.content0, false);
    public static final W.a_2 lambda2 = new W.a_2(107004267, ScreenContentLambda.content2, false);
    public static final W.a_2 lambda3 = new W.a_2(-1706550912, ScreenContentLambda.content3, false);
    /**
     * Constant numbering does not follow the content numbering: lambda4 holds label2 and lambda5
     * holds content4, so look up each constant by its content, not its suffix.
     */
    public static final W.a_2 lambda4 = new W.a_2(2125890946, FormLabelComposables.label2, false);
    public static final W.a_2 lambda5 = new W.a_2(1417005161, ScreenContentLambda.content4, false);
    public static final W.a_2 lambda6 = new W.a_2(-688309269, ScreenContentLambda.content6, false);
    public static final W.a_2 lambda7 = new W.a_2(-1212088440, ScreenContentLambda.content7, false);
    public static final W.a_2 lambda8 = new W.a_2(977564426, FormLabelComposables.label6, false);
    public static final W.a_2 lambda9 = new W.a_2(453785255, FormLabelComposables.label7, false);
    public static final W.a_2 lambda10 = new W.a_2(-1651529175, ScreenContentLambda.content8, false);
    public static final W.a_2 lambda11 = new W.a_2(-68037213, ScreenContentLambda.content9, false);
    public static final W.a_2 lambda12 = new W.a_2(-525617115, ScreenContentLambda.content11, false);
    public static final W.a_2 lambda13 = new W.a_2(1110503884, ScreenContentLambda.content13, false);
    public static final W.a_2 lambda14 = new W.a_2(-537117746, ScreenContentLambda.content14, false);
    public static final W.a_2 lambda15 = new W.a_2(954440154, FormLabelComposables.label8, false);
    public static final W.a_2 lambda16 = new W.a_2(-693181476, ScreenContentLambda.content16, false);
    public static final W.a_2 lambda17 = new W.a_2(1118024479, ScreenContentLambda.content17, false);
    public static final W.a_2 lambda18 = new W.a_2(-1541152095, ScreenContentLambda.content18, false);
}
