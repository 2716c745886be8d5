/*
 * Draws one of two sign-in card bodies, chosen by kind: 0 gives the guest-mode row (person badge,
 * title, description) followed by a guest button, and any other value gives the new-account
 * header, a description and a row with create-account and sign-in buttons. Every button in both
 * layouts is given the single onAction callback, so the card holds no state of its own and only
 * reports a press. Each node section repeats one sequence on composer: read P_3 and n(), call Z(),
 * pick m(nodeFactory) or i0() by O_3, then pass policy, locals, key hash and modifier through
 * O.d_2.S.
 */
package app.cad.ui

import theme.AppColors

/**
 * Implements Function3 so an instance can be passed wherever a Function3 of x.t_2, O.p_2 and Int
 * is expected; kind is fixed at construction, so one instance always draws the same layout.
 */
class SignInCardContent(
    val onAction: () -> Unit,
    val kind: Int,
) : Function3<x.t_2, O.p_2, Int, Unit> {
    override fun invoke(scope: x.t_2, composer: O.p_2, changed: Int) {
        // Every size, weight and node modifier below is derived from this one starting value, in
        // both layouts.
        val modifier = a0.l_2.a
        when (kind) {
            0 -> {
                // The body is skipped only when changed masked with 0x11 is exactly 16 and
                // composer.C() returns true; for example changed 0x10 masks to 16 and may skip,
                // while 0x11 masks to 17 and always draws, and in the skip case only Q() runs.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    // Row holding the icon badge and the guest mode texts
                    val rowPolicy = x.Z_2.b(x.f_2(12f), a0.b_2.o, composer, 54)
                    // P_3 and n() are read before Z() and kept for this node: P_3 feeds the
                    // key-hash comparison below and n() the locals step.
                    val rowKeyHash = composer.P_3
                    val rowLocals = composer.n()
                    val rowNodeModifier = a0.a_2.c(composer, modifier)
                    val nodeFactory = y0.j_2.b
                    composer.Z()
                    // O_3 chooses between m(nodeFactory) and i0(), and the same flag later forces
                    // the key-hash step to run regardless of L().
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    // The four setter values fetched in this section are reused by the badge and
                    // texts nodes, which repeat the order policy, locals, key hash, modifier.
                    val setMeasurePolicy = y0.j_2.f
                    O.d_2.S(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = y0.j_2.e
                    O.d_2.S(composer, setLocals, rowLocals)
                    val setKeyHash = y0.j_2.g
                    // k.D0_2.m runs when O_3 is set or composer.L() differs from rowKeyHash; with
                    // O_3 false and L() equal to the captured P_3, the step is skipped.
                    if (composer.O_3 || composer.L() != rowKeyHash) {
                        k.D0_2.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = y0.j_2.d
                    O.d_2.S(composer, setModifier, rowNodeModifier)

                    // Rounded badge behind the person icon
                    val badgeModifier =
                        androidx.compose.foundation.a_2.b(
                            a.a_2.z(androidx.compose.foundation.layout.c_2.j(modifier, 40f), C.e_2.a(11)),
                            h0.x_2.c(0.14f, AppColors.iconBackground),
                            h0.P_2.a,
                        )
                    // The badge repeats the row's node sequence with its own freshly read P_3 and
                    // n(), and reuses nodeFactory and the row's setter values.
                    val badgePolicy = x.n_2.e(a0.b_2.i, false)
                    val badgeKeyHash = composer.P_3
                    val badgeLocals = composer.n()
                    val badgeNodeModifier = a0.a_2.c(composer, badgeModifier)
                    composer.Z()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    O.d_2.S(composer, setMeasurePolicy, badgePolicy)
                    O.d_2.S(composer, setLocals, badgeLocals)
                    if (composer.O_3 || composer.L() != badgeKeyHash) {
                        k.D0_2.m(badgeKeyHash, composer, badgeKeyHash, setKeyHash)
                    }
                    O.d_2.S(composer, setModifier, badgeNodeModifier)

                    // Person outline icon, built once and cached
                    var personIcon = o2.a_2.p
                    // The built icon is written to o2.a_2.p, so the path commands below run only
                    // while that field is still null; every later call reuses the stored object.
                    if (personIcon == null) {
                        val iconBuilder = n0.d_2("Filled.PersonOutline", false)
                        val fill = h0.X_2(h0.x_2.b)
                        val path = n0.f_2(0)
                        path.k(12.0f, 5.9f)
                        path.f(1.16f, 0.0f, 2.1f, 0.94f, 2.1f, 2.1f)
                        path.m(-0.94f, 2.1f, -2.1f, 2.1f)
                        path.l(9.9f, 9.16f, 9.9f, 8.0f)
                        path.m(0.94f, -2.1f, 2.1f, -2.1f)
                        val pathNodes = path.a
                        pathNodes.add(n0.s_2(0.0f, 9.0f))
                        path.f(2.97f, 0.0f, 6.1f, 1.46f, 6.1f, 2.1f)
                        path.p(1.1f)
                        path.i(5.9f, 18.1f)
                        path.i(5.9f, 17.0f)
                        path.f(0.0f, -0.64f, 3.13f, -2.1f, 6.1f, -2.1f)
                        path.k(12.0f, 4.0f)
                        path.e(9.79f, 4.0f, 8.0f, 5.79f, 8.0f, 8.0f)
                        path.m(1.79f, 4.0f, 4.0f, 4.0f)
                        path.m(4.0f, -1.79f, 4.0f, -4.0f)
                        path.m(-1.79f, -4.0f, -4.0f, -4.0f)
                        path.d()
                        path.k(12.0f, 13.0f)
                        path.f(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
                        path.p(3.0f)
                        path.h(16.0f)
                        path.p(-3.0f)
                        path.f(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
                        path.d()
                        // pathNodes and fill go to n0.d_2.a before iconBuilder.b() is called, so
                        // every path command must be issued above this call.
                        n0.d_2.a(iconBuilder, pathNodes, 0, fill)
                        personIcon = iconBuilder.b()
                        o2.a_2.p = personIcon
                    }
                    // accent is read once and used both for the icon call here and, wrapped by
                    // h0.x_2, as the guest button's colour argument.
                    val accent = AppColors.accent
                    L.h0_2.a(personIcon, null, androidx.compose.foundation.layout.c_2.j(modifier, 22f), accent, composer, 3504, 0)
                    // Each Z() section above gets one q(true); this one follows the icon, the
                    // badge's only child.
                    composer.q(true)

                    // Column with the title and the description
                    val textsModifier = x.b0_2.a(1.0f)
                    // The texts column repeats the same node sequence with its own P_3 and n(),
                    // using a modifier built from x.b0_2.a(1.0f) rather than from modifier.
                    val textsPolicy = x.q_2.a(x.i_2.c, a0.b_2.p, composer, 0)
                    val textsKeyHash = composer.P_3
                    val textsLocals = composer.n()
                    val textsNodeModifier = a0.a_2.c(composer, textsModifier)
                    composer.Z()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    O.d_2.S(composer, setMeasurePolicy, textsPolicy)
                    O.d_2.S(composer, setLocals, textsLocals)
                    if (composer.O_3 || composer.L() != textsKeyHash) {
                        k.D0_2.m(textsKeyHash, composer, textsKeyHash, setKeyHash)
                    }
                    O.d_2.S(composer, setModifier, textsNodeModifier)
                    // The title style is read from composer.l(L.C1_2.a) cast to L.B1_2 and only
                    // its h field is used.
                    val titleStyle = (composer.l(L.C1_2.a) as L.B1_2).h
                    L.w1_2.b(
                        "Tryb Gościa (Offline)", null, AppColors.textPrimary, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, titleStyle, composer, 390, 0, 65530,
                    )
                    // The description passes sizes 12 and 16 through o2.a_2.a0 and textSecondary,
                    // the same values as the new-account description in the other branch.
                    L.w1_2.b(
                        "Przetestuj CAD 2D/3D, CAD PRO Rury, Konfiguratory 3D i Katalog AI bez rejestracji.",
                        null, AppColors.textSecondary, o2.a_2.a0(12), null, null, 0L, null, o2.a_2.a0(16), 0, false, 0, 0,
                        null, composer, 3462, 6, 130034,
                    )
                    // With the one after the icon, these give three q(true) calls for the three
                    // Z() sections opened above, and the guest button is called only after all of
                    // them.
                    composer.q(true)
                    composer.q(true)

                    val guestIcon = F3.l_2.S()
                    val buttonModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val buttonColor = h0.x_2(accent)
                    a.a_2.n("Wejdź jako gość", onAction, buttonModifier, false, false, buttonColor, guestIcon, composer, 196998, 24)
                }
            }
            else -> {
                // Same skip test as the guest layout: changed masked with 0x11 equal to 16 and
                // composer.C() returning true.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    // Passed to x.f_2 for both the header row and the actions row, so one edit
                    // changes both gaps.
                    val spacing = 8f
                    // Header row with icon and caption
                    val headerPolicy = x.Z_2.b(x.f_2(spacing), a0.b_2.o, composer, 54)
                    val headerKeyHash = composer.P_3
                    val headerLocals = composer.n()
                    val headerNodeModifier = a0.a_2.c(composer, modifier)
                    val nodeFactory = y0.j_2.b
                    composer.Z()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    val setMeasurePolicy = y0.j_2.f
                    O.d_2.S(composer, setMeasurePolicy, headerPolicy)
                    val setLocals = y0.j_2.e
                    O.d_2.S(composer, setLocals, headerLocals)
                    val setKeyHash = y0.j_2.g
                    if (composer.O_3 || composer.L() != headerKeyHash) {
                        k.D0_2.m(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    val setModifier = y0.j_2.d
                    O.d_2.S(composer, setModifier, headerNodeModifier)
                    val headerIcon = X2.a_2.M()
                    val accent = AppColors.accent
                    L.h0_2.a(headerIcon, null, androidx.compose.foundation.layout.c_2.j(modifier, 18f), accent, composer, 3504, 0)
                    // The caption takes accent as its colour, size 10 through o2.a_2.a0, and the
                    // M0.k_2.j and M0.p_2.c arguments that the description below leaves null.
                    L.w1_2.b(
                        "NOWE KONTO · DARMOWY CAD 2D/3D I CAD PRO", null, accent, o2.a_2.a0(10), M0.k_2.j, M0.p_2.c,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 130962,
                    )
                    // This q(true) pairs with the header row's Z(), so the description that
                    // follows is emitted after the header row rather than inside it.
                    composer.q(true)
                    L.w1_2.b(
                        "Utwórz darmowe konto użytkownika (e-mail + hasło lub Google), aby zapisać dostęp do CAD 2D/3D, CAD PRO Rury oraz panelu zakładu.",
                        null, AppColors.textSecondary, o2.a_2.a0(12), null, null, 0L, null, o2.a_2.a0(16), 0, false, 0, 0,
                        null, composer, 3462, 6, 130034,
                    )

                    // Row with the two account buttons
                    val actionsModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    // The actions row keeps the same spacing but passes a0.b_2.n where the header
                    // passed a0.b_2.o, and its own modifier built by c_2.c(modifier, 1.0f).
                    val actionsPolicy = x.Z_2.b(x.f_2(spacing), a0.b_2.n, composer, 6)
                    val actionsKeyHash = composer.P_3
                    val actionsLocals = composer.n()
                    val actionsNodeModifier = a0.a_2.c(composer, actionsModifier)
                    composer.Z()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    O.d_2.S(composer, setMeasurePolicy, actionsPolicy)
                    O.d_2.S(composer, setLocals, actionsLocals)
                    if (composer.O_3 || composer.L() != actionsKeyHash) {
                        k.D0_2.m(actionsKeyHash, composer, actionsKeyHash, setKeyHash)
                    }
                    O.d_2.S(composer, setModifier, actionsNodeModifier)
                    val createAccountIcon = X2.a_2.M()
                    val createAccountModifier = x.b0_2.a(1.2f)
                    // Both buttons call the same onAction; their x.b0_2.a arguments are 1.2f here
                    // and 1.0f for the sign-in button.
                    a.a_2.l("Załóż konto", onAction, createAccountModifier, false, false, createAccountIcon, composer, 6, 24)
                    val signInIcon = o2.a_2.X()
                    a.a_2.n("Zaloguj się", onAction, x.b0_2.a(1.0f), false, false, null, signInIcon, composer, 6, 56)
                    // Pairs with the actions row's Z(), leaving both buttons inside that row.
                    composer.q(true)
                }
            }
        }
    }
}
