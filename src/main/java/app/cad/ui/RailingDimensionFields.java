/*
 * Lays out the dimension text fields for a configured product, choosing which fields appear and
 * how they are labelled from the current ProductKind and AngularLayout states. Each field reads
 * its text from its own O.a0_2 and gets a FieldValueSetter over that same state, created once and
 * then reused through composer.L and composer.f0. After the fields, every string value in the
 * K2.g_2 model is written out below them. The states are read again on each invoke, so a change to
 * kindState or layoutState changes the set of fields on the next call.
 */
package app.cad.ui;

import java.util.Iterator;

import app.configurator.ConfiguratorUtils;
import pl.lanbetix.app.data.model.AngularLayout;
import pl.lanbetix.app.data.model.ProductKind;
import theme.AppColors;

public final class RailingDimensionFields implements V2.e_2 {
    /**
     * Its values are read as Strings and shown under the fields; its keys are not used.
     */
    public final java.util.Map model;
    public final O.a0_2 angleState;
    public final O.a0_2 countState;
    public final O.a0_2 kindState;
    public final O.a0_2 layoutState;
    public final O.a0_2 lengthAState;
    public final O.a0_2 lengthBState;
    public final O.a0_2 lengthCState;
    public final O.a0_2 lengthDState;
    public final O.a0_2 heightH1State;
    public final O.a0_2 heightH2State;

    /**
     * Arguments map in order to kind, layout, lengths A to D, heights H1 and H2, angle and count.
     * The field declarations are in a different order, so go by the assignments below.
     */
    public RailingDimensionFields(java.util.Map mutableMapBuilder, O.a0_2 mutableState, O.a0_2 mutableState2, O.a0_2 mutableState3, O.a0_2 mutableState4, O.a0_2 mutableState5, O.a0_2 mutableState6, O.a0_2 mutableState7, O.a0_2 mutableState8, O.a0_2 mutableState9, O.a0_2 mutableState10) {
        this.model = mutableMapBuilder;
        this.kindState = mutableState;
        this.layoutState = mutableState2;
        this.lengthAState = mutableState3;
        this.lengthBState = mutableState4;
        this.lengthCState = mutableState5;
        this.lengthDState = mutableState6;
        this.heightH1State = mutableState7;
        this.heightH2State = mutableState8;
        this.angleState = mutableState9;
        this.countState = mutableState10;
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
            Object empty = O.l_2.a;
            // composer.L() returns what was stored for this slot. Only when that is O.l_2.a is a
            // new setter made and stored with f0, so later invocations hand the same
            // FieldValueSetter to the text field.
            if (objRememberedValue == empty) {
                objRememberedValue = new FieldValueSetter(this.lengthAState, 21);
                composer.f0(objRememberedValue);
            }
            // Each composer.V(5004770) here is closed by composer.q(false) before the text field
            // call, and the pairs come in the same order on every path.
            composer.q(false);
            ConfiguratorUtils.LabeledTextField(str, value, (V2.c_2) objRememberedValue, composer, 384);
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
                ConfiguratorUtils.LabeledTextField(str4, value2, (V2.c_2) objRememberedValue2, composer, 384);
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
                    ConfiguratorUtils.LabeledTextField("Segment C (mm)", value3, (V2.c_2) objRememberedValue3, composer, 390);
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
                    ConfiguratorUtils.LabeledTextField("Segment D (mm)", value4, (V2.c_2) objRememberedValue4, composer, 390);
                }
            }
            composer.q(false);
            // The height field is labelled H1 for stair railings and as a plain height otherwise;
            // it is shown for every kind and layout.
            String str5 = ((ProductKind) this.kindState.getValue()) == ProductKind.RAILING && ((AngularLayout) this.layoutState.getValue()) == AngularLayout.STAIRS ? "Wysokość początkowa H1 (mm)" : "Wysokość (mm)";
            O.a0_2 mutableState = this.heightH1State;
            String value5 = (String) mutableState.getValue();
            composer.V(5004770);
            Object objRememberedValue5 = composer.L();
            if (objRememberedValue5 == empty) {
                Object obj5 = new FieldValueSetter(mutableState, 25);
                composer.f0(obj5);
                objRememberedValue5 = obj5;
            }
            composer.q(false);
            ConfiguratorUtils.LabeledTextField(str5, value5, (V2.c_2) objRememberedValue5, composer, 384);
            // Opens the group around the stair-only fields; the matching q(false) follows the if
            // block.
            composer.V(-1705110534);
            // H2 and the stair angle field appear only for RAILING with STAIRS; the 15° to 60°
            // range appears here only in the label text.
            if (((ProductKind) this.kindState.getValue()) == ProductKind.RAILING && ((AngularLayout) this.layoutState.getValue()) == AngularLayout.STAIRS) {
                O.a0_2 mutableState2 = this.heightH2State;
                String value6 = (String) mutableState2.getValue();
                composer.V(5004770);
                Object objRememberedValue6 = composer.L();
                if (objRememberedValue6 == empty) {
                    Object obj6 = new FieldValueSetter(mutableState2, 26);
                    composer.f0(obj6);
                    objRememberedValue6 = obj6;
                }
                composer.q(false);
                ConfiguratorUtils.LabeledTextField("Wysokość końcowa H2 (mm)", value6, (V2.c_2) objRememberedValue6, composer, 390);
                O.a0_2 mutableState3 = this.angleState;
                String value7 = (String) mutableState3.getValue();
                composer.V(5004770);
                Object objRememberedValue7 = composer.L();
                if (objRememberedValue7 == empty) {
                    Object obj7 = new FieldValueSetter(mutableState3, 27);
                    composer.f0(obj7);
                    objRememberedValue7 = obj7;
                }
                composer.q(false);
                ConfiguratorUtils.LabeledTextField("Kąt nachylenia schodów (15°–60°)", value7, (V2.c_2) objRememberedValue7, composer, 390);
            }
            composer.q(false);
            // The piece count field is shown for every kind and layout, after the conditional
            // groups are closed.
            O.a0_2 mutableState4 = this.countState;
            String value8 = (String) mutableState4.getValue();
            composer.V(5004770);
            Object objRememberedValue8 = composer.L();
            if (objRememberedValue8 == empty) {
                objRememberedValue8 = new FieldValueSetter(mutableState4, 28);
                composer.f0(objRememberedValue8);
            }
            composer.q(false);
            ConfiguratorUtils.LabeledTextField("Ilość identycznych sztuk", value8, (V2.c_2) objRememberedValue8, composer, 390);
            // Each model value is passed to L.w1_2.b with AppColors.onSurface and
            // ConfiguratorUtils.packInt(12), one call per value in the map's iteration order; an
            // empty model adds nothing.
            Iterator it = this.model.values().iterator();
            while (it.hasNext()) {
                String str6 = (String) it.next();
                L.w1_2.b(str6, null, AppColors.onSurface, ConfiguratorUtils.packInt(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
            }
        } else {
            // Taken only when the check at the top skips the fields; no state is read in that
            // case.
            composer.Q();
        }
        return I2.z_2.a;
    }
}
