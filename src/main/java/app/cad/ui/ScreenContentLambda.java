/*
 * Maps thirty preset instances, each keyed by the index given to its constructor, to fixed screen
 * content. invoke switches on that index and either passes a text string to L.w1_2.b or passes an
 * image, an optional string and a tint to L.h0_2.a. Every branch first casts composerArg to O.p_2
 * and changed to Number. It draws nothing, calling only c.Q(), when the low two bits of changed
 * equal 2 and c.C() returns true. Two branches build a vector path on first use and keep it in a
 * static field for later calls, and every branch returns Unit.
 */
package app.cad.ui;

import theme.AppColors;

// Composable label and icon slots, selected by index.
public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Each constant's argument is its case number in invoke. Indices 0 through 28 have their own
     * case, and any other value, 29 included, falls to the default branch.
     */
    public static final ScreenContentLambda logoutLabel = new ScreenContentLambda(0);
    public static final ScreenContentLambda invitationEmailLabel = new ScreenContentLambda(1);
    public static final ScreenContentLambda contactEmailLabel = new ScreenContentLambda(2);
    public static final ScreenContentLambda deleteLabel = new ScreenContentLambda(3);
    public static final ScreenContentLambda refreshLabel = new ScreenContentLambda(4);
    public static final ScreenContentLambda passwordLabel = new ScreenContentLambda(5);
    public static final ScreenContentLambda accountEmailLabel = new ScreenContentLambda(6);
    public static final ScreenContentLambda contactPhoneLabel = new ScreenContentLambda(7);
    public static final ScreenContentLambda emailLabel = new ScreenContentLambda(8);
    public static final ScreenContentLambda websiteLabel = new ScreenContentLambda(9);
    public static final ScreenContentLambda verificationCodeLabel = new ScreenContentLambda(10);
    public static final ScreenContentLambda noFilterResultsText = new ScreenContentLambda(11);
    public static final ScreenContentLambda companyNameLabel = new ScreenContentLambda(12);
    public static final ScreenContentLambda refreshIconLabel = new ScreenContentLambda(13);
    public static final ScreenContentLambda backLabel = new ScreenContentLambda(14);
    public static final ScreenContentLambda closeLabel = new ScreenContentLambda(15);
    public static final ScreenContentLambda passwordMinLengthLabel = new ScreenContentLambda(16);
    public static final ScreenContentLambda keyIconLabel = new ScreenContentLambda(17);
    public static final ScreenContentLambda lockIconLabel = new ScreenContentLambda(18);
    public static final ScreenContentLambda nameOrCompanyLabel = new ScreenContentLambda(19);
    public static final ScreenContentLambda activationCodeLabel = new ScreenContentLambda(20);
    public static final ScreenContentLambda personIconLabel = new ScreenContentLambda(21);
    public static final ScreenContentLambda lockKeyIconLabel = new ScreenContentLambda(22);
    public static final ScreenContentLambda emailFieldLabel = new ScreenContentLambda(23);
    public static final ScreenContentLambda accountIconLabel = new ScreenContentLambda(24);
    public static final ScreenContentLambda profileIconLabel = new ScreenContentLambda(25);
    public static final ScreenContentLambda passwordKeyIconLabel = new ScreenContentLambda(26);
    public static final ScreenContentLambda passwordFieldLabel = new ScreenContentLambda(27);
    public static final ScreenContentLambda emailCodeLabel = new ScreenContentLambda(28);
    /**
     * Index 29 has no case of its own, so this instance draws the default branch's "Adres e-mail
     * *" string. Adding a case 29 would silently change what it shows.
     */
    public static final ScreenContentLambda defaultLabel = new ScreenContentLambda(29);
    /**
     * Set once in the constructor and read only by invoke. The constructor accepts any int, and
     * every value outside 0 to 28 behaves like defaultLabel.
     */
    public final int index;

    public ScreenContentLambda(int n) {
        this.index = n;
    }

    /**
     * Both arguments must be non-null and of the expected types. A wrong composerArg type throws
     * ClassCastException, and a null changed throws NullPointerException when it is unboxed,
     * before anything is drawn.
     */
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // Several cases duplicate each other: 4 and 13 draw the same thing, 5 and 27 show the same
        // text, 21, 24 and 25 share image and tint, and 17 and 26 match. Editing one leaves its
        // twin unchanged, so edit them together if they must stay in step.
        switch (this.index) {
            case 0: {
                O.p_2 c = (O.p_2)composerArg;
                // Example: changed = 6 gives 6 & 3 = 2, so if c.C() is true only c.Q() runs.
                // changed = 7 gives 3, and the content is always drawn. Every case opens with this
                // same test.
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    // Passes the value from q0.c_2.K() with the string "Wyloguj" and the primary
                    // text color. Every icon case uses this same argument shape, ending in c, 3120
                    // and 4.
                    L.h0_2.a(q0.c_2.K(), "Wyloguj", null, AppColors.textColor, c, 3120, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    // Text-only cases pass just the string, defaults in every other slot and the
                    // constants 6, 0 and 131070. Case 11 is the only text case that differs.
                    L.w1_2.b("E-mail do zaproszenia", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.w1_2.b("E-mail kontaktowy", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    // This is the only case tinted with AppColors.onSurface; the other icon cases
                    // use accent, textPrimary or closeIconTint.
                    L.h0_2.a(o2.a_2.V(), "Usu\u0144", null, AppColors.onSurface, c, 3120, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    // Accent-tinted image with the string "Odświeżenie"; case 13 repeats this call
                    // exactly.
                    L.h0_2.a(X2.a_2.O(), "Od\u015bwie\u017c", null, AppColors.accentColor, c, 3120, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.w1_2.b("Hasło", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.w1_2.b("Adres e-mail konta", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.w1_2.b("Telefon kontaktowy", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.w1_2.b("E-mail", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.w1_2.b("Strona WWW (przekierowanie po wycenie)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    // Case 28 shows a near-identical string with different word order, so choose
                    // the instance by its wording, not by its position.
                    L.w1_2.b("Kod 6-cyfrowy z e-maila", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    // The one text case that fills extra slots: AppColors.textPrimary and
                    // o2.a_2.a0(13) go in the third and fourth slots, and 3462 and 131058 replace
                    // the 6 and 131070 used by the other text cases.
                    L.w1_2.b("Brak zapyta\u0144 dla wybranego filtra. Wy\u015blij wycen\u0119 z zak\u0142adki Konfigurator.", null, AppColors.textColor, o2.a_2.a0(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 3462, 0, 131058);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.w1_2.b("Nazwa zak\u0142adu", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.h0_2.a(X2.a_2.O(), "Od\u015bwie\u017c", null, AppColors.accentColor, c, 3120, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    // Builds the back-arrow vector once and caches it.
                    n0.e_2 icon = o2.a_2.j;
                    // The cache is a static field, so the first call from any instance builds the
                    // arrow and stores it in o2.a_2.j, and every later call reuses that same
                    // object.
                    if (icon == null) {
                        n0.d_2 builder = new n0.d_2("AutoMirrored.Filled.ArrowBack", true);
                        int fillType = n0.B_2.a;
                        h0.X_2 fill = new h0.X_2(h0.x_2.b);
                        n0.f_2 path = new n0.f_2(0);
                        // The path calls run in order on one object, so reordering or dropping one
                        // changes the outline. path.a is read only after the last call.
                        path.k(20.0F, 11.0F);
                        path.g(7.83F);
                        path.j(5.59F, -5.59F);
                        path.i(12.0F, 4.0F);
                        path.j(-8.0F, 8.0F);
                        path.j(8.0F, 8.0F);
                        path.j(1.41F, -1.41F);
                        path.i(7.83F, 13.0F);
                        path.g(20.0F);
                        path.p(-2.0F);
                        path.d();
                        // The finished path.a is added to the builder together with 0 and the
                        // fill, and builder.b() then yields the object that is cached and drawn.
                        n0.d_2.a(builder, path.a, 0, fill);
                        icon = builder.b();
                        o2.a_2.j = icon;
                    }
                    // Draws either the cached arrow or the one just built, with the string
                    // "Powrót" and the accent tint.
                    L.h0_2.a(icon, "Powr\u00f3t", null, AppColors.accentColor, c, 3120, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    // Builds the close vector once and caches it.
                    n0.e_2 icon = F3.d_2.b;
                    // Same build-once pattern as case 14, but cached in F3.d_2.b, with false as
                    // the builder's second argument and its own sequence of path points.
                    if (icon == null) {
                        n0.d_2 builder = new n0.d_2("Filled.Close", false);
                        int fillType = n0.B_2.a;
                        h0.X_2 fill = new h0.X_2(h0.x_2.b);
                        n0.f_2 path = new n0.f_2(0);
                        path.k(19.0F, 6.41F);
                        path.i(17.59F, 5.0F);
                        path.i(12.0F, 10.59F);
                        path.i(6.41F, 5.0F);
                        path.i(5.0F, 6.41F);
                        path.i(10.59F, 12.0F);
                        path.i(5.0F, 17.59F);
                        path.i(6.41F, 19.0F);
                        path.i(12.0F, 13.41F);
                        path.i(17.59F, 19.0F);
                        path.i(19.0F, 17.59F);
                        path.i(13.41F, 12.0F);
                        path.d();
                        n0.d_2.a(builder, path.a, 0, fill);
                        icon = builder.b();
                        F3.d_2.b = icon;
                    }
                    // AppColors.closeIconTint is used only by this case.
                    L.h0_2.a(icon, "Zamknij", null, AppColors.closeIconTint, c, 3120, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.w1_2.b("Hasło (min. 8 znaków) *", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    // Passes null instead of a string. Cases 17, 18, 21, 22 and 24 to 26 all pass
                    // only an image and a tint.
                    L.h0_2.a(X2.a_2.L(), null, null, AppColors.accentColor, c, 3120, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    // The only case using a.a_2.G(), tinted with the primary text color.
                    L.h0_2.a(a.a_2.G(), null, null, AppColors.textColor, c, 3120, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.w1_2.b("Imi\u0119 i nazwisko lub nazwa zak\u0142adu", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.w1_2.b("6-cyfrowy kod aktywacyjny", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.h0_2.a(F3.l_2.U(), null, null, AppColors.textColor, c, 3120, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    // Same image as cases 17 and 26, but tinted textPrimary instead of accent.
                    L.h0_2.a(X2.a_2.L(), null, null, AppColors.textColor, c, 3120, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.w1_2.b("Adres e-mail", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 24: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.h0_2.a(F3.l_2.U(), null, null, AppColors.textColor, c, 3120, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.h0_2.a(F3.l_2.U(), null, null, AppColors.textColor, c, 3120, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.h0_2.a(X2.a_2.L(), null, null, AppColors.accentColor, c, 3120, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 27: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.w1_2.b("Hasło", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 28: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.w1_2.b("6-cyfrowy kod z e-maila", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Reached by index 29 (defaultLabel) and by any other index the constructor was given
            // outside 0 to 28, negative values included.
            default: {
                O.p_2 c = (O.p_2)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && c.C()) {
                    c.Q();
                } else {
                    L.w1_2.b("Adres e-mail *", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
