/*
 * Suspend block that copies a configurator preset into the configurator form's states. It then
 * moves the form to step 2 and calls onLoaded and onMessage. It never suspends, so the whole
 * transfer happens in one pass of invokeSuspend. With a null preset nothing is written and neither
 * callback runs.
 */
package app.cad.ui;

import app.configurator.ConfiguratorUtils;
import pl.lanbetix.app.data.model.ConfiguratorPreset;
import pl.lanbetix.app.data.model.FinishType;
import pl.lanbetix.app.data.model.GateOpening;
import pl.lanbetix.app.data.model.MaterialType;
import pl.lanbetix.app.data.model.ProductKind;
import pl.lanbetix.app.data.model.StyleType;

public final class ApplyPresetCoroutine extends O2.SuspendLambda implements V2.Function2 {
    public final ConfiguratorPreset preset;
    public final V2.Function0 onLoaded;
    public final V2.Function1 onMessage;
    public final O.MutableState productKindState;
    public final O.MutableState materialState;
    public final O.MutableState styleState;
    public final O.MutableState finishState;
    public final O.MutableState profileState;
    public final O.MutableIntState diameterState;
    public final O.MutableState fillProfileState;
    public final O.MutableState gateOpeningState;
    public final O.MutableState automationState;
    public final O.MutableIntState stepState;

    public ApplyPresetCoroutine(ConfiguratorPreset preset, V2.Function0 onLoaded, V2.Function1 onMessage, O.MutableState productKindState, O.MutableState materialState, O.MutableState styleState, O.MutableState finishState, O.MutableState profileState, O.MutableIntState diameterState, O.MutableState fillProfileState, O.MutableState gateOpeningState, O.MutableState automationState, O.MutableIntState stepState, M2.Continuation completion) {
        super(2, completion);
        this.preset = preset;
        this.onLoaded = onLoaded;
        this.onMessage = onMessage;
        this.productKindState = productKindState;
        this.materialState = materialState;
        this.styleState = styleState;
        this.finishState = finishState;
        this.profileState = profileState;
        this.diameterState = diameterState;
        this.fillProfileState = fillProfileState;
        this.gateOpeningState = gateOpeningState;
        this.automationState = automationState;
        this.stepState = stepState;
    }

    @Override
    public final M2.Continuation recreate(M2.Continuation completion, Object value) {
        return new ApplyPresetCoroutine(this.preset, this.onLoaded, this.onMessage, this.productKindState, this.materialState, this.styleState, this.finishState, this.profileState, this.diameterState, this.fillProfileState, this.gateOpeningState, this.automationState, this.stepState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke builds a fresh copy through recreate with the given completion and runs it.
        // The scope is passed as the value, but recreate does not use it.
        return ((ApplyPresetCoroutine) this.recreate((M2.Continuation) p2, (g3.CoroutineScope) p1)).invokeSuspend(I2.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        // A failed resume value is rethrown here, before any state is touched.
        F3.Results.throwOnFailure(p1);
        ConfiguratorPreset preset = this.preset;
        if (preset != null) {

            ProductKind productKind = preset.getProductKind();
            // Kind, material, style, finish and profile shape are written even when the preset
            // holds null for them, so the preset fully replaces those choices.
            this.productKindState.setValue(productKind);
            MaterialType material = preset.getMaterial();
            this.materialState.setValue(material);
            StyleType style = preset.getStyle();
            this.styleState.setValue(style);
            FinishType finish = preset.getFinish();
            this.finishState.setValue(finish);
            String profileShape = preset.getProfileShape();
            this.profileState.setValue(profileShape);
            Number fillDiameter = preset.getFillBarDiameterMm();
            // A missing diameter keeps the form's current diameter. A present one is cut to an
            // int, so 12.7 becomes 12.
            if (fillDiameter != null) {
                int value = fillDiameter.intValue();
                this.diameterState.setIntValue(value);
            }


            String fillProfileShape = preset.getFillProfileShape();
            // The fill profile and the gate opening below keep their previous values when the
            // preset has none. This differs from the unconditional fields above.
            if (fillProfileShape != null) {
                this.fillProfileState.setValue(fillProfileShape);
            }

            GateOpening gateOpening = preset.getGateOpening();
            if (gateOpening != null) {
                this.gateOpeningState.setValue(gateOpening);
            }


            Boolean gateAutomation = preset.getGateAutomation();
            // Automation is written even when it is null, which clears any earlier choice.
            this.automationState.setValue(gateAutomation);

            // The step changes only after all fields are set, so step 2 opens with the preset's
            // values. onLoaded runs before the message is sent.
            ConfiguratorUtils.setStep(this.stepState, 2);
            this.onLoaded.invoke();
            this.onMessage.invoke("Wczytano konfigurację z Katalogu AI");
        }
        return I2.Unit.INSTANCE;
    }
}
