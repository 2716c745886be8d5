/*
 * Emits the glass and filling options for a railing as a two-argument function value that takes a
 * p_2 composer and an integer flag. Most of the layout depends on materialState. Any material
 * other than "Balustrady szklane" gets an orientation chip row, filling chips, and a count field
 * whose label and source state follow material and orientation. "Stal nierdzewna" also gets a
 * glass-filled toggle, and showGlassType adds glass type chips and a mount chip row. Click
 * handlers are cached through composer.L() and composer.f0, and every composer.V call is matched
 * by a composer.q call on all paths.
 */
package app.cad.ui

import O.a0_2
import androidx.compose.runtime.MutableState
import O.p_2
import components.Fields
import theme.AppColors
import widgets.Chips

/**
 * Each state is an a0_2 whose value is cast to String, or to Boolean for glassFilledState; a value
 * of another type throws at the cast.
 */
@Suppress("UNCHECKED_CAST")
class GlassOptionsContent(
    val showGlassType: Boolean,
    val materialState: a0_2<Any?>,
    val orientationState: a0_2<Any?>,
    val title: String,
    val widthState: a0_2<Any?>,
    val profileState: a0_2<Any?>,
    val thicknessState: a0_2<Any?>,
    val profileCountState: a0_2<Any?>,
    val horizontalCountState: a0_2<Any?>,
    val verticalCountState: a0_2<Any?>,
    val glassFilledState: a0_2<Any?>,
    val glassTypeState: a0_2<Any?>,
    val mountState: a0_2<Any?>,
) : (Any?, Any?) -> Any {

    override fun invoke(o: Any?, o1: Any?): Any {
        val composer = o as p_2
        val i = (o1 as Number).toInt()
        // This is the same flag test as in MaterialFinishContent: flags 2 or 6 run only
        // composer.Q() when composer.C() is true, while flags 0, 1 or 3 always emit.
        if ((i and 3) == 2 && composer.C()) {
            composer.Q()
        } else {
            // This call is paired with composer.q(false) after the if block, so the pair stays
            // matched whether or not the non-glass branch runs.
            composer.V(-515744405)
            if (materialState.value as String != "Balustrady szklane") {
                // Row node with 8 dp spacing: measure policy, composition locals, compound hash and modifier
                val rowPolicy = x.Z_2.b(x.f_2(8f), a0.b_2.n, composer, 6)
                val hash = composer.P_3
                val locals = composer.n()
                val rowModifier = a0.a_2.c(composer, a0.l_2.a)
                val factory = y0.j_2.b
                composer.Z()
                if (composer.O_3) {
                    composer.m(factory)
                } else {
                    composer.i0()
                }
                O.d_2.S(composer, y0.j_2.f, rowPolicy)
                O.d_2.S(composer, y0.j_2.e, locals)
                val setHash = y0.j_2.g
                if (composer.O_3 || composer.L() != hash) {
                    k.D0_2.m(hash, composer, hash, setHash)
                }
                O.d_2.S(composer, y0.j_2.d, rowModifier)
                composer.V(460172862)
                // Options are stored lowercase in orientationState and only the label is
                // capitalised, so "poziome" shows as "Poziome" while the comparison uses the
                // stored form.
                for (text in listOf("poziome", "pionowe")) {
                    val optionText = text.replaceFirstChar { char -> char.uppercase() }
                    val checked = orientationState.value as String == text
                    composer.V(-1633490746)
                    // composer.g(text) keys the cached action to the option text. A new
                    // SetValueAction is built when g returns true or when the stored value is
                    // identical to O.l_2.a.
                    val z = composer.g(text)
                    var o3 = composer.L()
                    if (z || o3 === O.l_2.a) {
                        o3 = SetValueAction(text, orientationState, 5)
                        composer.f0(o3)
                    }
                    val onClick = o3 as () -> Unit
                    composer.q(false)
                    Chips.choiceChip(optionText, checked, onClick, x.b0_2.a(1.0f), composer, 0, 16)
                }
                // The q(false) matches composer.V(460172862) around the loop, and the q(true) then
                // follows the row content.
                composer.q(false)
                composer.q(true)
                // "Stal nierdzewna" with "poziome" gives two tube sizes, and with any other
                // orientation four diameters. Every other material, Aluminium included, gets the
                // five profile sizes.
                val options = when {
                    materialState.value as String == "Stal nierdzewna" && orientationState.value as String == "poziome" -> listOf("Rurka \u00d812 mm", "Rurka \u00d816 mm")
                    materialState.value as String == "Stal nierdzewna" -> listOf("\u00d88 mm", "\u00d810 mm", "\u00d812 mm", "\u00d816 mm")
                    else -> listOf("80 × 20 mm", "100 × 20 mm", "120 × 20 mm", "15 × 15 mm", "20 × 20 mm")
                }
                x.F_2.a(null, x.f_2(6f), x.f_2(6f), 0, 0, null, W.f_2.b(
                    -1157614308,
                    FillingChipsContent(
                        options,
                        title,
                        materialState,
                        orientationState,
                        widthState,
                        profileState,
                        thicknessState,
                    ),
                    composer,
                ), composer, 1573296)

                // Aluminium always reads profileCountState whatever the orientation. Other
                // materials read horizontalCountState for "poziome" and verticalCountState for
                // anything else.
                val currentCount = when {
                    materialState.value as String == "Aluminium" -> profileCountState.value as String
                    orientationState.value as String == "poziome" -> horizontalCountState.value as String
                    else -> verticalCountState.value as String
                }
                // The label tests the same conditions but splits Aluminium by orientation, so
                // Aluminium shows two different labels over one shared count state.
                val countLabel = when {
                    materialState.value as String == "Aluminium" && orientationState.value as String == "poziome" -> "Liczba profili poziomych (szt.)"
                    materialState.value as String == "Aluminium" -> "Liczba profili pionowych (szt.)"
                    orientationState.value as String == "poziome" -> "Liczba rurek poziomych (szt.)"
                    else -> "Liczba elementów pionowych (szt.)"
                }
                composer.V(-1224400529)
                var o4 = composer.L()
                // This action is built only when composer.L() returns a value identical to
                // O.l_2.a. Unlike the chip actions, no composer.g key is checked, and it gets
                // every state the count choice depends on.
                if (o4 === O.l_2.a) {
                    val b = ConfiguratorCallbacks(
                        materialState as MutableState<String>,
                        profileCountState as MutableState<String>,
                        orientationState as MutableState<String>,
                        horizontalCountState as MutableState<String>,
                        verticalCountState as MutableState<String>,
                    )
                    composer.f0(b)
                    o4 = b
                }
                val onCountChange = o4 as (String) -> Unit
                composer.q(false)
                Fields.countField(countLabel, currentCount, onCountChange, composer, 384)
            }
            // This call matches composer.V(-515744405) and runs on both outcomes of the material
            // test.
            composer.q(false)
            composer.V(-515651432)
            // This test is separate from the first, so "Stal nierdzewna" shows both the filling
            // options above and this toggle row.
            if (materialState.value as String == "Stal nierdzewna") {
                val fullWidth = androidx.compose.foundation.layout.c_2.c(a0.l_2.a, 1.0f)
                val rowPolicy = x.Z_2.b(x.i_2.e, a0.b_2.o, composer, 54)
                val hash = composer.P_3
                val locals = composer.n()
                val rowModifier = a0.a_2.c(composer, fullWidth)
                val factory = y0.j_2.b
                composer.Z()
                if (composer.O_3) {
                    composer.m(factory)
                } else {
                    composer.i0()
                }
                O.d_2.S(composer, y0.j_2.f, rowPolicy)
                O.d_2.S(composer, y0.j_2.e, locals)
                val setHash = y0.j_2.g
                if (composer.O_3 || composer.L() != hash) {
                    k.D0_2.m(hash, composer, hash, setHash)
                }
                O.d_2.S(composer, y0.j_2.d, rowModifier)
                L.w1_2.b("Wypełnienie szkłem w konstrukcji nierdzewnej", x.b0_2.a(1.0f), AppColors.labelColor, Fields.sp(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131056)
                val checked = glassFilledState.value as Boolean
                composer.V(5004770)
                var o4 = composer.L()
                if (o4 === O.l_2.a) {
                    // The action is cached like the others; the only difference from the wood
                    // toggle in MaterialFinishContent is 16 in place of 17.
                    o4 = StateSetter(glassFilledState, 16)
                    composer.f0(o4)
                }
                val onCheckedChange = o4 as (Boolean) -> Unit
                composer.q(false)
                androidx.compose.material3.a_2.a(checked, onCheckedChange, null, false, L.F0_2.l(AppColors.accentColor, composer), composer, 48, 92)
                composer.q(true)
            }
            // This call matches composer.V(-515651432) and is emitted whether or not the stainless
            // row was shown.
            composer.q(false)
            // Glass type and mount do not depend on the material; they appear only when the
            // constructor's showGlassType is true.
            if (showGlassType) {
                L.w1_2.b("Rodzaj szkła", null, AppColors.labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.l(L.C1_2.a) as L.B1_2).h, composer, 390, 0, 65530)
                x.F_2.a(null, x.f_2(6f), x.f_2(6f), 0, 0, null, W.f_2.b(
                    -1950724972,
                    OptionChipRowContent(glassTypeState, 3),
                    composer,
                ), composer, 1573296)
                L.w1_2.b("Mocowanie szkła", null, AppColors.labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.l(L.C1_2.a) as L.B1_2).h, composer, 390, 0, 65530)
                val rowPolicy = x.Z_2.b(x.f_2(8f), a0.b_2.n, composer, 6)
                val hash = composer.P_3
                val locals = composer.n()
                val rowModifier = a0.a_2.c(composer, a0.l_2.a)
                val factory = y0.j_2.b
                composer.Z()
                if (composer.O_3) {
                    composer.m(factory)
                } else {
                    composer.i0()
                }
                O.d_2.S(composer, y0.j_2.f, rowPolicy)
                O.d_2.S(composer, y0.j_2.e, locals)
                val setHash = y0.j_2.g
                if (composer.O_3 || composer.L() != hash) {
                    k.D0_2.m(hash, composer, hash, setHash)
                }
                O.d_2.S(composer, y0.j_2.d, rowModifier)
                composer.V(1435292876)
                // Unlike the orientation chips, the labels are shown as stored, and
                // SetValueAction with 6 writes that same string to mountState.
                for (text in listOf("Szyna", "Spigoty", "Rotule")) {
                    val checked = mountState.value as String == text
                    composer.V(-1633490746)
                    val z = composer.g(text)
                    var o3 = composer.L()
                    if (z || o3 === O.l_2.a) {
                        o3 = SetValueAction(text, mountState, 6)
                        composer.f0(o3)
                    }
                    val onClick = o3 as () -> Unit
                    composer.q(false)
                    Chips.choiceChip(text, checked, onClick, x.b0_2.a(1.0f), composer, 0, 16)
                }
                composer.q(false)
                // This call closes the mount row, after the q(false) that matches
                // composer.V(1435292876).
                composer.q(true)
            }
        }
        return Unit
    }
}
