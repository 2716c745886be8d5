/*
 * Lays out the dimension text fields for a configured product, choosing which fields appear and
 * how they are labelled from the current ProductKind and AngularLayout states. Each field reads
 * its text from its own MutableState and gets a FieldValueSetter over that same state, created
 * once and then reused through composer.L and composer.f0. After the fields, every string value in
 * the errors map is written out below them. The states are read again on each invoke, so a change
 * to kindState or layoutState changes the set of fields on the next call.
 */
package app.cad.ui;

import java.util.Iterator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.configurator.ConfiguratorUtils;
import pl.lanbetix.app.data.model.AngularLayout;
import pl.lanbetix.app.data.model.ProductKind;
import theme.AppColors;

public final class RailingDimensionFields implements kotlin.jvm.functions.Function2 {
    /**
     * Its values are read as Strings and shown under the fields; its keys are not used.
     */
    public final java.util.Map errors;
    public final MutableState angleState;
    public final MutableState countState;
    public final MutableState kindState;
    public final MutableState layoutState;
    public final MutableState lengthAState;
    public final MutableState lengthBState;
    public final MutableState lengthCState;
    public final MutableState lengthDState;
    public final MutableState heightH1State;
    public final MutableState heightH2State;

    /**
     * Arguments map in order to kind, layout, lengths A to D, heights H1 and H2, angle and count.
     * The field declarations are in a different order, so go by the assignments below.
     */
    public RailingDimensionFields(java.util.Map errors, MutableState kindState, MutableState layoutState, MutableState lengthAState, MutableState lengthBState, MutableState lengthCState, MutableState lengthDState, MutableState heightH1State, MutableState heightH2State, MutableState angleState, MutableState countState) {
        this.errors = errors;
        this.kindState = kindState;
        this.layoutState = layoutState;
        this.lengthAState = lengthAState;
        this.lengthBState = lengthBState;
        this.lengthCState = lengthCState;
        this.lengthDState = lengthDState;
        this.heightH1State = heightH1State;
        this.heightH2State = heightH2State;
        this.angleState = angleState;
        this.countState = countState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str;
        String str4;
        O.p_2 composer = (O.p_2) obj;
        // Fields are drawn unless the low two bits of the second argument equal 2 and composer.C()
        // returns true; in that case composer.Q() runs instead. For example, 6 & 3 is 2, so 6
        // leaves the choice to composer.C(), while 7 always draws.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
            // RAILING with STAIRS labels A as the horizontal run. Every other combination,
            // including non-railing kinds, uses the generic length label.
            if (((ProductKind) this.kindState.getValue()) == ProductKind.RAILING && ((AngularLayout) this.layoutState.getValue()) == AngularLayout.STAIRS) {
                str = "Odcinek poziomy A (mm)";
            } else {
                str = "Długość / segment A (mm)";
            }
            String value = (String) this.lengthAState.getValue();
            composer.V(5004770);
            Object objRememberedValue = composer.L();
            Object empty = Composer.Companion.getEmpty();
            // composer.L() returns what was stored for this slot. Only when that is Composer.Empty
            // is a new setter made and stored with f0, so later invocations hand the same
            // FieldValueSetter to the text field.
            if (objRememberedValue == empty) {
                objRememberedValue = new FieldValueSetter(this.lengthAState, 21);
                composer.f0(objRememberedValue);
            }
            // Each composer.V(5004770) here is closed by composer.q(false) before the text field
            // call, and the pairs come in the same order on every path.
            composer.q(false);
            ConfiguratorUtils.LabeledTextField(str, value, (kotlin.jvm.functions.Function1) objRememberedValue, composer, 384);
            // This V call is closed by the q(false) after the B, C and D block. That q(false) runs
            // even when the block is skipped, so opens and closes stay balanced.
            composer.V(-1705142707);
            // Segment B appears only for RAILING with a layout other than STRAIGHT; for STAIRS it
            // is labelled as the slanted run.
            if (((ProductKind) this.kindState.getValue()) == ProductKind.RAILING && ((AngularLayout) this.layoutState.getValue()) != AngularLayout.STRAIGHT) {
                if (((AngularLayout) this.layoutState.getValue()) == AngularLayout.STAIRS) {
                    str4 = "Odcinek skośny B (mm)";
                } else {
                    str4 = "Segment B (mm)";
                }
                String value2 = (String) this.lengthBState.getValue();
                composer.V(5004770);
                Object objRememberedValue2 = composer.L();
                if (objRememberedValue2 == empty) {
                    objRememberedValue2 = new FieldValueSetter(this.lengthBState, 22);
                    composer.f0(objRememberedValue2);
                }
                composer.q(false);
                ConfiguratorUtils.LabeledTextField(str4, value2, (kotlin.jvm.functions.Function1) objRememberedValue2, composer, 384);
                // Opens the group around segment C; it is closed right after the C check, whether
                // or not C was drawn.
                composer.V(-1705132370);
                // C is shown for U and QUAD, and D follows only for QUAD. A QUAD railing therefore
                // shows A, B, C and D, while a STAIRS railing shows only A and B here.
                if (((AngularLayout) this.layoutState.getValue()) == AngularLayout.U || ((AngularLayout) this.layoutState.getValue()) == AngularLayout.QUAD) {
                    String value3 = (String) this.lengthCState.getValue();
                    composer.V(5004770);
                    Object objRememberedValue3 = composer.L();
                    if (objRememberedValue3 == empty) {
                        objRememberedValue3 = new FieldValueSetter(this.lengthCState, 23);
                        composer.f0(objRememberedValue3);
                    }
                    composer.q(false);
                    ConfiguratorUtils.LabeledTextField("Segment C (mm)", value3, (kotlin.jvm.functions.Function1) objRememberedValue3, composer, 390);
                }
                composer.q(false);
                if (((AngularLayout) this.layoutState.getValue()) == AngularLayout.QUAD) {
                    String value4 = (String) this.lengthDState.getValue();
                    composer.V(5004770);
                    Object objRememberedValue4 = composer.L();
                    if (objRememberedValue4 == empty) {
                        objRememberedValue4 = new FieldValueSetter(this.lengthDState, 24);
                        composer.f0(objRememberedValue4);
                    }
                    composer.q(false);
                    ConfiguratorUtils.LabeledTextField("Segment D (mm)", value4, (kotlin.jvm.functions.Function1) objRememberedValue4, composer, 390);
                }
            }
            composer.q(false);
            // The height field is labelled H1 for stair railings and as a plain height otherwise;
            // it is shown for every kind and layout.
            String str5 = ((ProductKind) this.kindState.getValue()) == ProductKind.RAILING && ((AngularLayout) this.layoutState.getValue()) == AngularLayout.STAIRS ? "Wysokość początkowa H1 (mm)" : "Wysokość (mm)";
            String value5 = (String) this.heightH1State.getValue();
            composer.V(5004770);
            Object objRememberedValue5 = composer.L();
            if (objRememberedValue5 == empty) {
                objRememberedValue5 = new FieldValueSetter(this.heightH1State, 25);
                composer.f0(objRememberedValue5);
            }
            composer.q(false);
            ConfiguratorUtils.LabeledTextField(str5, value5, (kotlin.jvm.functions.Function1) objRememberedValue5, composer, 384);
            // Opens the group around the stair-only fields; the matching q(false) follows the if
            // block.
            composer.V(-1705110534);
            // H2 and the stair angle field appear only for RAILING with STAIRS; the 15° to 60°
            // range appears here only in the label text.
            if (((ProductKind) this.kindState.getValue()) == ProductKind.RAILING && ((AngularLayout) this.layoutState.getValue()) == AngularLayout.STAIRS) {
                String value6 = (String) this.heightH2State.getValue();
                composer.V(5004770);
                Object objRememberedValue6 = composer.L();
                if (objRememberedValue6 == empty) {
                    objRememberedValue6 = new FieldValueSetter(this.heightH2State, 26);
                    composer.f0(objRememberedValue6);
                }
                composer.q(false);
                ConfiguratorUtils.LabeledTextField("Wysokość końcowa H2 (mm)", value6, (kotlin.jvm.functions.Function1) objRememberedValue6, composer, 390);
                String value7 = (String) this.angleState.getValue();
                composer.V(5004770);
                Object objRememberedValue7 = composer.L();
                if (objRememberedValue7 == empty) {
                    objRememberedValue7 = new FieldValueSetter(this.angleState, 27);
                    composer.f0(objRememberedValue7);
                }
                composer.q(false);
                ConfiguratorUtils.LabeledTextField("Kąt nachylenia schodów (15°–60°)", value7, (kotlin.jvm.functions.Function1) objRememberedValue7, composer, 390);
            }
            composer.q(false);
            // The piece count field is shown for every kind and layout, after the conditional
            // groups are closed.
            String value8 = (String) this.countState.getValue();
            composer.V(5004770);
            Object objRememberedValue8 = composer.L();
            if (objRememberedValue8 == empty) {
                objRememberedValue8 = new FieldValueSetter(this.countState, 28);
                composer.f0(objRememberedValue8);
            }
            composer.q(false);
            ConfiguratorUtils.LabeledTextField("Ilość identycznych sztuk", value8, (kotlin.jvm.functions.Function1) objRememberedValue8, composer, 390);
            // Each error message is passed to L.w1_2.b with AppColors.onSurface and
            // ConfiguratorUtils.packInt(12), one call per value in the map's iteration order; an
            // empty map adds nothing.
            Iterator it = this.errors.values().iterator();
            while (it.hasNext()) {
                String str6 = (String) it.next();
                L.w1_2.b(str6, null, AppColors.onSurface, ConfiguratorUtils.packInt(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
            }
        } else {
            // Taken only when the check at the top skips the fields; no state is read in that
            // case.
            composer.Q();
        }
        return kotlin.Unit.INSTANCE;
    }
}
