/*
 * Holds thirty-four prebuilt W.a_2 values as static constants, mixing FormLabelComposables labels
 * with ActionButton buttons, each with its own fixed int key and a false flag. Because they are
 * static final, each is created once when the class first initialises and the same instance is
 * shared by every caller.
 */
package app.cad.ui;

/**
 * Abstract and made only of constants, so it is never instantiated here and is used only through
 * its fields.
 */
public abstract class ComposableLambdasExtra {
    public static final W.a_2 lambda1 = new W.a_2(1660380474, FormLabelComposables.label16, false);
    /**
     * Button entries do not run in button order: button2 to button8 sit in lambda2 to lambda8,
     * button0 and button1 in lambda12 and lambda13, and button9 in lambda14.
     */
    public static final W.a_2 lambda2 = new W.a_2(1902363158, ActionButton.button2, false);
    public static final W.a_2 lambda3 = new W.a_2(-266007064, ActionButton.button3, false);
    public static final W.a_2 lambda4 = new W.a_2(1848252383, ActionButton.button4, false);
    public static final W.a_2 lambda5 = new W.a_2(1709466976, ActionButton.button5, false);
    public static final W.a_2 lambda6 = new W.a_2(1570681569, ActionButton.button6, false);
    public static final W.a_2 lambda7 = new W.a_2(1431896162, ActionButton.button7, false);
    public static final W.a_2 lambda8 = new W.a_2(1293110755, ActionButton.button8, false);
    public static final W.a_2 lambda9 = new W.a_2(-14378221, FormLabelComposables.label17, false);
    public static final W.a_2 lambda10 = new W.a_2(-1843797366, FormLabelComposables.label18, false);
    public static final W.a_2 lambda11 = new W.a_2(-1982582773, FormLabelComposables.label19, false);
    public static final W.a_2 lambda12 = new W.a_2(182108521, ActionButton.button0, false);
    public static final W.a_2 lambda13 = new W.a_2(1025609196, ActionButton.button1, false);
    public static final W.a_2 lambda14 = new W.a_2(28654719, ActionButton.button9, false);
    public static final W.a_2 lambda15 = new W.a_2(-363714890, ActionButton.button10, false);
    public static final W.a_2 lambda16 = new W.a_2(1269182839, ActionButton.button11, false);
    /**
     * Numbering skips here: lambda17 holds button13, and no constant in this class uses button12.
     */
    public static final W.a_2 lambda17 = new W.a_2(-1392886728, ActionButton.button13, false);
    public static final W.a_2 lambda18 = new W.a_2(-2126961889, FormLabelComposables.label20, false);
    public static final W.a_2 lambda19 = new W.a_2(132960662, FormLabelComposables.label21, false);
    public static final W.a_2 lambda20 = new W.a_2(1684615191, FormLabelComposables.label22, false);
    public static final W.a_2 lambda21 = new W.a_2(248234998, ActionButton.button14, false);
    public static final W.a_2 lambda22 = new W.a_2(1530855160, ActionButton.button15, false);
    public static final W.a_2 lambda23 = new W.a_2(-1716212703, FormLabelComposables.label23, false);
    public static final W.a_2 lambda24 = new W.a_2(543709848, FormLabelComposables.label24, false);
    /**
     * Labels skip 25 as well: lambda24 holds label24 and lambda26 jumps to label26.
     */
    public static final W.a_2 lambda25 = new W.a_2(-1149211239, ActionButton.button16, false);
    public static final W.a_2 lambda26 = new W.a_2(493294148, FormLabelComposables.label26, false);
    public static final W.a_2 lambda27 = new W.a_2(1934750331, FormLabelComposables.label27, false);
    public static final W.a_2 lambda28 = new W.a_2(-781516167, ActionButton.button17, false);
    public static final W.a_2 lambda29 = new W.a_2(-1136736976, ActionButton.button18, false);
    public static final W.a_2 lambda30 = new W.a_2(1629704050, ActionButton.button19, false);
    public static final W.a_2 lambda31 = new W.a_2(-1775335447, ActionButton.button20, false);
    public static final W.a_2 lambda32 = new W.a_2(-312405005, ActionButton.button21, false);
    public static final W.a_2 lambda33 = new W.a_2(577522794, ActionButton.button22, false);
    /**
     * The last constant is lambda34 with button23; a new entry needs a new name and a key unlike
     * the others.
     */
    public static final W.a_2 lambda34 = new W.a_2(537546263, ActionButton.button23, false);
}
