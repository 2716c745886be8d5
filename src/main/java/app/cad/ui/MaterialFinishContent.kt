/*
 * Emits the finish-option UI as a two-argument function value that takes a p_2 composer and an
 * integer flag, with the layout chosen by kind. Kind 0 shows the finish list passed in as
 * extraState as chips, and adds a profile chip for "Stal nierdzewna". Kind 1 derives the finish
 * list from the material, adds profile chips when the finish is "Malowanie proszkowe", and for
 * "Aluminium" adds a labelled row with a toggle bound to extraState. Every click handler is built
 * once, stored through composer.f0 and read back through composer.L(), so later calls reuse the
 * same instance.
 */
package app.cad.ui

import O.p_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import components.Fields
import theme.AppColors
import widgets.Chips

/**
 * kind selects the branch in invoke, and extraState is typed Any because kind 0 holds a List while
 * kind 1 holds a MutableState; the public constructors pair each kind with the matching type, and
 * invoke casts by kind.
 */
class MaterialFinishContent private constructor(
    val kind: Int,
    val materialState: MutableState<Any?>,
    val finishState: MutableState<Any?>,
    val profileState: MutableState<Any?>,
    val extraState: Any,
) : (Any?, Any?) -> Any {

    /**
     * Kind 1: extraState must be a MutableState holding a Boolean, because the Aluminium row casts
     * its value to Boolean.
     */
    constructor(materialState: MutableState<Any?>, finishState: MutableState<Any?>, profileState: MutableState<Any?>, extraState: MutableState<Any?>) :
        this(1, materialState, finishState, profileState, extraState)

    /**
     * Kind 0: the list becomes the finish chips, and extraState is only ever cast back to List
     * here.
     */
    constructor(extraState: List<*>, materialState: MutableState<Any?>, finishState: MutableState<Any?>, profileState: MutableState<Any?>) :
        this(0, materialState, finishState, profileState, extraState)

    override fun invoke(composerArg: Any?, changed: Any?): Any {
        val composer = composerArg as p_2
        val flags = (changed as Number).toInt()
        // The skip path needs the low two bits of the flag to equal 2 and composer.C() to return
        // true. A flag of 6 passes the bit test (6 and 3 is 2) and then depends on composer.C().
        // Flags of 1 or 3 always take the else branch.
        if ((flags and 3) == 2 && composer.C()) {
            composer.Q()
        } else {
            when (kind) {
                0 -> {
                    val finishes = extraState as List<*>
                    // The finish chips get the untyped list together with the material and finish
                    // states; the list is not filtered or checked here.
                    x.F_2.a(null, x.f_2(8f), x.f_2(8f), 0, 0, null, W.f_2.b(
                        -786928128,
                        DimensionChipRow(
                            finishes as List<String>,
                            finishState.value as String?,
                            finishState,
                            0,
                        ),
                        composer,
                    ), composer, 1573296)
                    // The profile chip appears only for this exact material string; the value is
                    // cast to String, so a null or non-string value throws instead of hiding the
                    // chip.
                    if (materialState.value as String == "Stal nierdzewna") {
                        labelText("Profil konstrukcji", composer)
                        val value = profileState.value as String
                        composer.V(5004770)
                        // A new SetValueAction is built only when composer.L() returns a value
                        // identical to Composer.Empty; otherwise the stored action is reused as
                        // onClick.
                        var remembered = composer.L()
                        if (remembered === Composer.Empty) {
                            remembered = SetValueAction(value, profileState, 1)
                            composer.f0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.q(false)
                        Chips.choiceChip(value, true, onClick, null, composer, 432, 24)
                    }
                }

                else -> {
                    val value = materialState.value as String
                    // Finish options depend only on the material: "Stal nierdzewna" gives three,
                    // "Aluminium" two, and any other string falls back to the single "Malowanie
                    // proszkowe" option.
                    val options = when (value) {
                        "Stal nierdzewna" -> listOf("Szlif", "Poler", "Malowanie proszkowe")
                        "Aluminium" -> listOf("Malowanie proszkowe", "Szlif")
                        else -> listOf("Malowanie proszkowe")
                    }
                    x.F_2.a(null, x.f_2(8f), x.f_2(8f), 0, 0, null, W.f_2.b(
                        1226917250,
                        DimensionChipRow(
                            options,
                            finishState.value as String?,
                            finishState,
                            3,
                        ),
                        composer,
                    ), composer, 1573296)

                    composer.V(769336956)
                    // Every option list above contains "Malowanie proszkowe", so profile chips can
                    // appear for any material.
                    if (finishState.value as String == "Malowanie proszkowe") {
                        x.F_2.a(null, x.f_2(8f), x.f_2(8f), 0, 0, null, W.f_2.b(
                            -150691619,
                            OptionChipRowContent(
                                profileState,
                                4,
                            ),
                            composer,
                        ), composer, 1573296)
                    }
                    // This call is paired with composer.V(769336956); both run whether or not the
                    // branch between them emits anything, so the pair stays matched.
                    composer.q(false)

                    if (materialState.value as String == "Aluminium") {
                        // Full-width row node: measure policy, composition locals, compound hash and modifier
                        val rowModifier = androidx.compose.foundation.layout.c_2.c(a0.l_2.a, 1.0f)
                        val rowPolicy = x.Z_2.b(x.i_2.e, a0.b_2.o, composer, 54)
                        val hash = composer.P_3
                        val locals = composer.n()
                        val modifier = a0.a_2.c(composer, rowModifier)
                        val factory = y0.j_2.b
                        // composer.m(factory) runs only when composer.O_3 is true, otherwise
                        // composer.i0() does; O_3 is read again below for the hash test.
                        composer.Z()
                        if (composer.O_3) {
                            composer.m(factory)
                        } else {
                            composer.i0()
                        }
                        O.d_2.S(composer, y0.j_2.f, rowPolicy)
                        O.d_2.S(composer, y0.j_2.e, locals)
                        val setHash = y0.j_2.g
                        // The hash goes through k.D0_2.m only when composer.O_3 is true or
                        // composer.L() returns a different value.
                        if (composer.O_3 || composer.L() != hash) {
                            k.D0_2.m(hash, composer, hash, setHash)
                        }
                        O.d_2.S(composer, y0.j_2.d, modifier)
                        L.w1_2.b("Wykończenie drewnopodobne (+12%)", null, AppColors.labelColor, Fields.sp(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                        // extraState is cast to MutableState only inside this Aluminium branch, so
                        // kind 1 never reaches the cast for other materials.
                        val woodState = extraState as MutableState<Any?>
                        val checked = woodState.value as Boolean
                        composer.V(5004770)
                        var remembered = composer.L()
                        if (remembered === Composer.Empty) {
                            // This uses the same class as the glass-filled toggle in
                            // GlassOptionsContent, which passes 16 instead of 17.
                            remembered = StateSetter(woodState, 17)
                            composer.f0(remembered)
                        }
                        val onCheckedChange = remembered as (Boolean) -> Unit
                        composer.q(false)
                        androidx.compose.material3.a_2.a(checked, onCheckedChange, null, false, L.F0_2.l(AppColors.accentColor, composer), composer, 48, 92)
                        composer.q(true)
                    }
                }
            }
        }
        return Unit
    }

    /**
     * The label takes the h field of composer.l(L.C1_2.a) cast to L.B1_2; the cast throws if that
     * lookup yields another type.
     */
    private fun labelText(text: String, composer: p_2) {
        val style = (composer.l(L.C1_2.a) as L.B1_2).h
        L.w1_2.b(text, null, AppColors.labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 390, 0, 65530)
    }
}
