/*
 * Holds thirteen static wrappers, each pairing a fixed int key with one ScreenContentLambda
 * instance and false. They are created once at class initialization, so every use shares the same
 * object. Only these thirteen slots have a wrapper here; the other seventeen instances,
 * defaultLabel included, have none in this class.
 */
package app.cad.ui;

public abstract class ComposableLambdaCache {
    /**
     * Every key is a distinct literal, and each field takes the name of the instance it wraps.
     * What gets drawn comes from that instance's case in ScreenContentLambda.invoke.
     */
    public static final W.a_2 accountEmailLabel = new W.a_2(1359922864, ScreenContentLambda.accountEmailLabel, false);
    public static final W.a_2 verificationCodeLabel = new W.a_2(2101803189, ScreenContentLambda.verificationCodeLabel, false);
    public static final W.a_2 emailLabel = new W.a_2(2085833063, ScreenContentLambda.emailLabel, false);
    public static final W.a_2 passwordLabel = new W.a_2(1208414416, ScreenContentLambda.passwordLabel, false);
    public static final W.a_2 refreshLabel = new W.a_2(-972373105, ScreenContentLambda.refreshLabel, false);
    public static final W.a_2 logoutLabel = new W.a_2(-1230621228, ScreenContentLambda.logoutLabel, false);
    public static final W.a_2 noFilterResultsText = new W.a_2(32637467, ScreenContentLambda.noFilterResultsText, false);
    public static final W.a_2 companyNameLabel = new W.a_2(951776228, ScreenContentLambda.companyNameLabel, false);
    public static final W.a_2 contactEmailLabel = new W.a_2(-341595699, ScreenContentLambda.contactEmailLabel, false);
    public static final W.a_2 contactPhoneLabel = new W.a_2(2081509868, ScreenContentLambda.contactPhoneLabel, false);
    public static final W.a_2 websiteLabel = new W.a_2(209648139, ScreenContentLambda.websiteLabel, false);
    public static final W.a_2 deleteLabel = new W.a_2(-606963659, ScreenContentLambda.deleteLabel, false);
    public static final W.a_2 invitationEmailLabel = new W.a_2(-1921191412, ScreenContentLambda.invitationEmailLabel, false);
}
