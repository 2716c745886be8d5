/*
 * Builds a price-settings form. For each of twelve caller-owned states it reads the current text,
 * reuses or creates a StateSetter for that state, and passes both to a text-field call. The first
 * four states go to L.v0.a with the app typography, a modifier from
 * androidx.compose.foundation.layout.c_2.c and a cached label lambda. The other eight go to
 * ConfiguratorUtils.LabeledTextField with a fixed Polish label. This class only reads the states,
 * and the setters it hands out are the only path here that writes them.
 */
package app.cad.ui;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.Modifier;

import app.configurator.ConfiguratorUtils;
import app.ui.cad.StateSetter;
import app.ui.dashboard.DashboardComposablesKt;

public final class PriceFieldsContent implements V2.e_2 {
    /**
     * Every state is cast to String on each invoke, so storing any other type in one of them makes
     * invoke throw ClassCastException.
     */
    public final O.a0_2 firstPriceInput;
    public final O.a0_2 secondPriceInput;
    public final O.a0_2 thirdPriceInput;
    public final O.a0_2 fourthPriceInput;
    public final O.a0_2 blackSteelPrice;
    public final O.a0_2 stainlessSteelPrice;
    public final O.a0_2 aluminiumPrice;
    public final O.a0_2 balustradeLaborPrice;
    public final O.a0_2 marginPercent;
    public final O.a0_2 gateLaborPrice;
    public final O.a0_2 slidingGateMultiplier;
    public final O.a0_2 gateAutomationPrice;

    /**
     * All twelve parameters share one type and are passed by position. Swapping two of them still
     * compiles but ties a state to the wrong label and setter code.
     */
    public PriceFieldsContent(O.a0_2 firstPriceInput, O.a0_2 secondPriceInput, O.a0_2 thirdPriceInput, O.a0_2 fourthPriceInput, O.a0_2 blackSteelPrice, O.a0_2 stainlessSteelPrice, O.a0_2 aluminiumPrice, O.a0_2 balustradeLaborPrice, O.a0_2 marginPercent, O.a0_2 gateLaborPrice, O.a0_2 slidingGateMultiplier, O.a0_2 gateAutomationPrice) {
        this.firstPriceInput = firstPriceInput;
        this.secondPriceInput = secondPriceInput;
        this.thirdPriceInput = thirdPriceInput;
        this.fourthPriceInput = fourthPriceInput;
        this.blackSteelPrice = blackSteelPrice;
        this.stainlessSteelPrice = stainlessSteelPrice;
        this.aluminiumPrice = aluminiumPrice;
        this.balustradeLaborPrice = balustradeLaborPrice;
        this.marginPercent = marginPercent;
        this.gateLaborPrice = gateLaborPrice;
        this.slidingGateMultiplier = slidingGateMultiplier;
        this.gateAutomationPrice = gateAutomationPrice;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        O.p_2 composer = (O.p_2) composerObject;
        // The early exit happens only when the low two bits of changedFlags equal 2 and
        // composer.C() is true; then composer.Q() runs and no field is built. Example: flags 6
        // gives 6 & 3 = 2, so C() is consulted, while flags 7 gives 3 and all twelve fields are
        // built.
        if ((((Number) changedFlags).intValue() & 3) == 2) {
            if (composer.C()) {
                composer.Q();
                return I2.z_2.a;
            }
        }
        O.a0_2 firstState = this.firstPriceInput;
        String firstText = (String) firstState.getValue();
        // Typography is resolved again before each of the first four fields, and each call gets
        // its own result.
        TextFieldColors firstStyle = DashboardComposablesKt.formFieldColors(composer);
        Modifier baseModifier = a0.l_2.a;
        // Each of the first four fields gets a new modifier derived from the shared a0.l_2.a base
        // with 1.0f.
        Modifier firstModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f);
        // The existing StateSetter is reused only when composer.g(state) is false and composer.L()
        // returned something other than O.l_2.a; otherwise a new one is made and passed to
        // composer.f0. Every field repeats this V, g, L, optional f0, q(false) sequence with the
        // same constant.
        composer.V(5004770);
        boolean firstChanged = composer.g(firstState);
        Object firstSetter = composer.L();
        Object empty = O.l_2.a;
        if (firstChanged || firstSetter == empty) {
            // The second StateSetter argument differs for every field: 4, 9, 10 and 11 for the
            // first inputs, then 12 to 15 and 5 to 8 for the labelled ones. Keep each state paired
            // with its own number when editing.
            firstSetter = new StateSetter(firstState, 4);
            composer.f0(firstSetter);
        }
        composer.q(false);
        // The trailing integers are identical in all four L.v0.a calls. A new field of this kind
        // should copy the whole argument layout and change only the text, setter, modifier, label
        // lambda and style.
        L.v0.a(firstText, (kotlin.jvm.functions.Function1) firstSetter, firstModifier, false, null, ComposableLambdaCache.companyNameLabel, null, null, null, null, true, 0, 0, null, firstStyle, composer, 1573248, 12582912, 4063160);
        O.a0_2 secondState = this.secondPriceInput;
        String secondText = (String) secondState.getValue();
        TextFieldColors secondStyle = DashboardComposablesKt.formFieldColors(composer);
        Modifier secondModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f);
        composer.V(5004770);
        boolean secondChanged = composer.g(secondState);
        Object secondSetter = composer.L();
        if (secondChanged || secondSetter == empty) {
            secondSetter = new StateSetter(secondState, 9);
            composer.f0(secondSetter);
        }
        composer.q(false);
        // Only lambdaNine and setter code 9 set this call apart from the first one.
        L.v0.a(secondText, (kotlin.jvm.functions.Function1) secondSetter, secondModifier, false, null, ComposableLambdaCache.contactEmailLabel, null, null, null, null, true, 0, 0, null, secondStyle, composer, 1573248, 12582912, 4063160);
        O.a0_2 thirdState = this.thirdPriceInput;
        String thirdText = (String) thirdState.getValue();
        TextFieldColors thirdStyle = DashboardComposablesKt.formFieldColors(composer);
        Modifier thirdModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f);
        composer.V(5004770);
        boolean thirdChanged = composer.g(thirdState);
        Object thirdSetter = composer.L();
        if (thirdChanged || thirdSetter == empty) {
            thirdSetter = new StateSetter(thirdState, 10);
            composer.f0(thirdSetter);
        }
        composer.q(false);
        L.v0.a(thirdText, (kotlin.jvm.functions.Function1) thirdSetter, thirdModifier, false, null, ComposableLambdaCache.contactPhoneLabel, null, null, null, null, true, 0, 0, null, thirdStyle, composer, 1573248, 12582912, 4063160);
        O.a0_2 fourthState = this.fourthPriceInput;
        String fourthText = (String) fourthState.getValue();
        TextFieldColors fourthStyle = DashboardComposablesKt.formFieldColors(composer);
        Modifier fourthModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f);
        composer.V(5004770);
        boolean fourthChanged = composer.g(fourthState);
        Object fourthSetter = composer.L();
        if (fourthChanged || fourthSetter == empty) {
            fourthSetter = new StateSetter(fourthState, 11);
            composer.f0(fourthSetter);
        }
        composer.q(false);
        L.v0.a(fourthText, (kotlin.jvm.functions.Function1) fourthSetter, fourthModifier, false, null, ComposableLambdaCache.websiteLabel, null, null, null, null, true, 0, 0, null, fourthStyle, composer, 1573248, 12582912, 4063160);
        // From here on each field uses LabeledTextField with a literal label and the value 6, and
        // no typography or modifier is resolved.
        O.a0_2 blackSteelState = this.blackSteelPrice;
        String blackSteelText = (String) blackSteelState.getValue();
        composer.V(5004770);
        boolean blackSteelChanged = composer.g(blackSteelState);
        Object blackSteelSetter = composer.L();
        if (blackSteelChanged || blackSteelSetter == empty) {
            blackSteelSetter = new StateSetter(blackSteelState, 12);
            composer.f0(blackSteelSetter);
        }
        composer.q(false);
        // The label reads black steel price in złoty per kilogram.
        ConfiguratorUtils.LabeledTextField("Stal czarna (zł/kg)", blackSteelText, (kotlin.jvm.functions.Function1) blackSteelSetter, composer, 6);
        O.a0_2 stainlessSteelState = this.stainlessSteelPrice;
        String stainlessSteelText = (String) stainlessSteelState.getValue();
        composer.V(5004770);
        boolean stainlessSteelChanged = composer.g(stainlessSteelState);
        Object stainlessSteelSetter = composer.L();
        if (stainlessSteelChanged || stainlessSteelSetter == empty) {
            stainlessSteelSetter = new StateSetter(stainlessSteelState, 13);
            composer.f0(stainlessSteelSetter);
        }
        composer.q(false);
        // The label reads stainless (inox) steel price in złoty per kilogram.
        ConfiguratorUtils.LabeledTextField("Stal nierdzewna inox (zł/kg)", stainlessSteelText, (kotlin.jvm.functions.Function1) stainlessSteelSetter, composer, 6);
        O.a0_2 aluminiumState = this.aluminiumPrice;
        String aluminiumText = (String) aluminiumState.getValue();
        composer.V(5004770);
        boolean aluminiumChanged = composer.g(aluminiumState);
        Object aluminiumSetter = composer.L();
        if (aluminiumChanged || aluminiumSetter == empty) {
            aluminiumSetter = new StateSetter(aluminiumState, 14);
            composer.f0(aluminiumSetter);
        }
        composer.q(false);
        // The label reads aluminium price in złoty per kilogram.
        ConfiguratorUtils.LabeledTextField("Aluminium (zł/kg)", aluminiumText, (kotlin.jvm.functions.Function1) aluminiumSetter, composer, 6);
        O.a0_2 balustradeLaborState = this.balustradeLaborPrice;
        String balustradeLaborText = (String) balustradeLaborState.getValue();
        composer.V(5004770);
        boolean balustradeLaborChanged = composer.g(balustradeLaborState);
        Object balustradeLaborSetter = composer.L();
        if (balustradeLaborChanged || balustradeLaborSetter == empty) {
            balustradeLaborSetter = new StateSetter(balustradeLaborState, 15);
            composer.f0(balustradeLaborSetter);
        }
        composer.q(false);
        // The label reads balustrade labour in złoty per running metre.
        ConfiguratorUtils.LabeledTextField("Robocizna balustrady (zł/mb)", balustradeLaborText, (kotlin.jvm.functions.Function1) balustradeLaborSetter, composer, 6);
        O.a0_2 marginState = this.marginPercent;
        String marginText = (String) marginState.getValue();
        composer.V(5004770);
        boolean marginChanged = composer.g(marginState);
        Object marginSetter = composer.L();
        if (marginChanged || marginSetter == empty) {
            // The margin takes code 5 even though its block follows the one using 15, so the codes
            // do not follow field order.
            marginSetter = new StateSetter(marginState, 5);
            composer.f0(marginSetter);
        }
        composer.q(false);
        // The label reads margin in percent.
        ConfiguratorUtils.LabeledTextField("Marża (%)", marginText, (kotlin.jvm.functions.Function1) marginSetter, composer, 6);
        O.a0_2 gateLaborState = this.gateLaborPrice;
        String gateLaborText = (String) gateLaborState.getValue();
        composer.V(5004770);
        boolean gateLaborChanged = composer.g(gateLaborState);
        Object gateLaborSetter = composer.L();
        if (gateLaborChanged || gateLaborSetter == empty) {
            gateLaborSetter = new StateSetter(gateLaborState, 6);
            composer.f0(gateLaborSetter);
        }
        composer.q(false);
        // The label reads gate labour in złoty per running metre.
        ConfiguratorUtils.LabeledTextField("Brama — robocizna (zł/mb)", gateLaborText, (kotlin.jvm.functions.Function1) gateLaborSetter, composer, 6);
        O.a0_2 slidingGateState = this.slidingGateMultiplier;
        String slidingGateText = (String) slidingGateState.getValue();
        composer.V(5004770);
        boolean slidingGateChanged = composer.g(slidingGateState);
        Object slidingGateSetter = composer.L();
        if (slidingGateChanged || slidingGateSetter == empty) {
            slidingGateSetter = new StateSetter(slidingGateState, 7);
            composer.f0(slidingGateSetter);
        }
        composer.q(false);
        // The multiplier is kept as text like every other field. Nothing in this method parses or
        // checks it as a number, so input such as an empty string is passed on unchanged.
        ConfiguratorUtils.LabeledTextField("Brama przesuwna — mnożnik", slidingGateText, (kotlin.jvm.functions.Function1) slidingGateSetter, composer, 6);
        O.a0_2 gateAutomationState = this.gateAutomationPrice;
        String gateAutomationText = (String) gateAutomationState.getValue();
        composer.V(5004770);
        boolean gateAutomationChanged = composer.g(gateAutomationState);
        Object gateAutomationSetter = composer.L();
        if (gateAutomationChanged || gateAutomationSetter == empty) {
            gateAutomationSetter = new StateSetter(gateAutomationState, 8);
            composer.f0(gateAutomationSetter);
        }
        composer.q(false);
        // The label reads gate automation price in złoty.
        ConfiguratorUtils.LabeledTextField("Automatyka bramy (zł)", gateAutomationText, (kotlin.jvm.functions.Function1) gateAutomationSetter, composer, 6);
        return I2.z_2.a;
    }
}
