/*
 * Supplies ready-made composable content for form fields and toolbar buttons. Each shared
 * FormLabelComposables instance carries a fixed $r8$classId, and invoke uses it to pick one case
 * that emits either a fixed Polish text through L.w1_2.b or an icon through L.h0_2.a. Every case
 * first checks the change bits and calls composer.Q() instead of drawing when a skip is allowed.
 * Case 0 alone keeps state: it builds a person vector icon on first use and keeps it in
 * KotlinResults.cachedPersonIcon for all later calls. Apart from the id the instances hold
 * nothing, so one instance can be reused wherever its content is needed.
 */
package app.cad.ui;

import app.cad.ui2.CadUiKt;
import app.configurator.ConfiguratorUtils;
import app.ui.cadpro.KotlinResults;
import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FormLabelComposables implements Function2 {
    /**
     * Id 0 draws the cached person icon, not a text.
     */
    public static final FormLabelComposables personIcon = new FormLabelComposables(0);
    public static final FormLabelComposables repeatPasswordLabel = new FormLabelComposables(1);
    public static final FormLabelComposables emailLabel = new FormLabelComposables(2);
    /**
     * Id 3 draws the e-mail icon from CadUiKt.leadingIconOf(), not a text.
     */
    public static final FormLabelComposables alternateEmailIcon = new FormLabelComposables(3);
    public static final FormLabelComposables deltaXLabel = new FormLabelComposables(4);
    public static final FormLabelComposables cycleCountLabel = new FormLabelComposables(5);
    public static final FormLabelComposables deltaYLabel = new FormLabelComposables(6);
    public static final FormLabelComposables deltaZLabel = new FormLabelComposables(7);
    public static final FormLabelComposables diameterLabel = new FormLabelComposables(8);
    public static final FormLabelComposables strokeMmLabel = new FormLabelComposables(9);
    /**
     * Ids 10 and 15 render icons with a content description, unlike the plain text labels around
     * them.
     */
    public static final FormLabelComposables cameraFitLabel = new FormLabelComposables(10);
    public static final FormLabelComposables coilsLabel = new FormLabelComposables(11);
    public static final FormLabelComposables waterTempLabel = new FormLabelComposables(12);
    public static final FormLabelComposables flowLabel = new FormLabelComposables(13);
    public static final FormLabelComposables lengthLabel = new FormLabelComposables(14);
    public static final FormLabelComposables viewFitLabel = new FormLabelComposables(15);
    public static final FormLabelComposables twoDLabel = new FormLabelComposables(16);
    public static final FormLabelComposables clearanceLabel = new FormLabelComposables(17);
    public static final FormLabelComposables horizontalLabel = new FormLabelComposables(18);
    public static final FormLabelComposables sawThicknessLabel = new FormLabelComposables(19);
    public static final FormLabelComposables corners90Label = new FormLabelComposables(20);
    public static final FormLabelComposables threeDLabel = new FormLabelComposables(21);
    /**
     * Ids 22 and 25 render the same text "Wys. (mm)", but each has its own case, so changing one
     * does not change the other.
     */
    public static final FormLabelComposables heightLabel = new FormLabelComposables(22);
    /**
     * Id 23 is an icon with a content description, not text.
     */
    public static final FormLabelComposables refreshLabel = new FormLabelComposables(23);
    public static final FormLabelComposables projectNameLabel = new FormLabelComposables(24);
    public static final FormLabelComposables heightMmLabel = new FormLabelComposables(25);
    public static final FormLabelComposables widthMmLabel = new FormLabelComposables(26);
    public static final FormLabelComposables templateSearchLabel = new FormLabelComposables(27);
    public static final FormLabelComposables verticalLabel = new FormLabelComposables(28);
    /**
     * Id 29 has no case of its own and is drawn by the default branch. Any other unlisted id, such
     * as a new instance built with 30 or -1, would draw the same "90° doczoł." text.
     */
    public static final FormLabelComposables cornerFitLabel = new FormLabelComposables(29);
    /**
     * The only per-instance state; invoke switches on it on every call.
     */
    public final int $r8$classId;

    /**
     * Public, so callers can create ids beyond the shared set. Ids 0 to 28 map to explicit cases
     * and all others fall to the default.
     */
    public FormLabelComposables(int classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        // One Unit shared by every return, since Function2 must return a value.
        Unit unit = Unit.INSTANCE;
        // The first argument is always cast to O.p_2; anything else throws ClassCastException
        // before any drawing.
        O.p_2 composer = (O.p_2) composerArg;
        switch (this.$r8$classId) {
            case 0:
                // Skip recomposition when nothing changed.
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // The cache is read first. It is null only until the first id-0 call stores
                    // the built icon; after that the build block is skipped for every instance
                    // with id 0.
                    n0.e_2 personIcon = KotlinResults.getCachedPersonIcon();
                    if (personIcon == null) {
                        // Build the person icon once and cache it.
                        n0.d_2 builder = new n0.d_2("Filled.Person", false);
                        int fillType = n0.B_2.a;
                        // The fill value is baked into the cached icon, so changing it takes
                        // effect only when the cache is null.
                        h0.X_2 fill = new h0.X_2(h0.x_2.b);
                        n0.f_2 pathBuilder = new n0.f_2(0);
                        // The outline is two closed subpaths. Each is started by k(), at 12,12 and
                        // at 12,14, and ended by d().
                        pathBuilder.k(12.0f, 12.0f);
                        pathBuilder.f(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f);
                        pathBuilder.m(-1.79f, -4.0f, -4.0f, -4.0f);
                        pathBuilder.m(-4.0f, 1.79f, -4.0f, 4.0f);
                        pathBuilder.m(1.79f, 4.0f, 4.0f, 4.0f);
                        pathBuilder.d();
                        pathBuilder.k(12.0f, 14.0f);
                        pathBuilder.f(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
                        pathBuilder.p(2.0f);
                        pathBuilder.h(16.0f);
                        pathBuilder.p(-2.0f);
                        pathBuilder.f(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
                        pathBuilder.d();
                        // pathBuilder.a is passed only after both subpaths are complete, so the
                        // builder receives the whole outline. builder.b() then produces the value
                        // that is cached and drawn.
                        n0.d_2.a(builder, pathBuilder.a, 0, fill);
                        personIcon = builder.b();
                        // Stored in a static field of KotlinResults, so the same icon object is
                        // shared with any other code reading that field.
                        KotlinResults.setCachedPersonIcon(personIcon);
                    }
                    // Drawn with a null content description and AppColors.iconTint, using the flag
                    // pair 3120 and 4 that every icon case here shares.
                    L.h0_2.a(personIcon, null, null, AppColors.iconTint, composer, 3120, 4);
                }
                return unit;
            case 1:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Plain text labels pass only the string and leave every style argument at its
                    // default. The flag pair 6 and 131070 recurs in every case of this shape.
                    L.w1_2.b("Powtórz hasło *", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 2:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Adres e-mail (logowanie lub nowe konto)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 3:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // The icon is requested from CadUiKt.leadingIconOf() on every draw rather than
                    // cached here as in case 0.
                    L.h0_2.a(CadUiKt.leadingIconOf(), null, null, AppColors.iconTint, composer, 3120, 4);
                }
                return unit;
            case 4:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("ΔX", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 5:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Liczba obiegów", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 6:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("ΔY", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 7:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("ΔZ", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 8:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Ø / Szer. mm", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 9:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Skok mm", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 10:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Cases 10 and 15 share the getCenterFocusStrongIcon() icon. They differ only
                    // in content description and tint, AppColors.cameraFitTint versus
                    // AppColors.viewFitTint.
                    L.h0_2.a(ConfiguratorUtils.getCenterFocusStrongIcon(), "Dopasuj kamerę", null, AppColors.cameraFitTint, composer, 3120, 4);
                }
                return unit;
            case 11:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Zwoje", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 12:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Temp. wody (°C)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 13:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Przepływ (L/min)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 14:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Długość mm", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 15:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.h0_2.a(ConfiguratorUtils.getCenterFocusStrongIcon(), "Dopasuj widok", null, AppColors.viewFitTint, composer, 3120, 4);
                }
                return unit;
            case 16:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // The 2D and 3D labels (cases 16 and 21) pass ConfiguratorUtils.sp(11) plus
                    // M0.k_2.j with flags 199686 and 131030. Keeping the two identical apart from
                    // the text keeps their styling in step.
                    L.w1_2.b("2D", null, 0L, ConfiguratorUtils.sp(11), M0.k_2.j, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030);
                }
                return unit;
            case 17:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Prześwit mm", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 18:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Cases 18, 20, 28 and the default pass ConfiguratorUtils.sp(11) with flags
                    // 3078 and 131062 but no M0.k_2.j. They differ from the 2D and 3D labels in
                    // that argument and its flags.
                    L.w1_2.b("Poziome", null, 0L, ConfiguratorUtils.sp(11), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                }
                return unit;
            case 19:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Rzaz piły (mm)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 20:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Narożniki 90°", null, 0L, ConfiguratorUtils.sp(11), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                }
                return unit;
            case 21:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("3D", null, 0L, ConfiguratorUtils.sp(11), M0.k_2.j, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030);
                }
                return unit;
            case 22:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Same text as case 25, kept as a separate case.
                    L.w1_2.b("Wys. (mm)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 23:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Like cases 10 and 15, this icon carries a content description, "Odśwież",
                    // and its own tint, AppColors.refreshTint.
                    L.h0_2.a(CadUiKt.refreshIconOf(), "Odśwież", null, AppColors.refreshTint, composer, 3120, 4);
                }
                return unit;
            case 24:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Nazwa projektu", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 25:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Wys. (mm)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 26:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Szer. (mm)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 27:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // A fixed string mentioning Supabase; nothing in this case performs a search.
                    L.w1_2.b("Szukaj szablonu wierceń Supabase...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 28:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("Pionowe", null, 0L, ConfiguratorUtils.sp(11), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                }
                return unit;
            // Reached by id 29 and by any id not matched above.
            default:
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b("90° doczoł.", null, 0L, ConfiguratorUtils.sp(11), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                }
                return unit;
        }
    }
}
