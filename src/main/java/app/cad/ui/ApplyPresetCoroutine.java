/*
 * Suspend block that copies a configurator preset into the configurator form's states. It then
 * moves the form to step 2 and calls onLoaded and onMessage. It never suspends, so the whole
 * transfer happens in one pass of invokeSuspend. With a null preset nothing is written and neither
 * callback runs.
 */
package app.cad.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.configurator.ConfiguratorUtils;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import pl.lanbetix.app.data.model.ConfiguratorPreset;
import pl.lanbetix.app.data.model.FinishType;
import pl.lanbetix.app.data.model.GateOpening;
import pl.lanbetix.app.data.model.MaterialType;
import pl.lanbetix.app.data.model.ProductKind;
import pl.lanbetix.app.data.model.StyleType;

public final class ApplyPresetCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ConfiguratorPreset preset;
    public final Function0 onLoaded;
    public final Function1 onMessage;
    public final MutableState productKindState;
    public final MutableState materialState;
    public final MutableState styleState;
    public final MutableState finishState;
    public final MutableState profileState;
    public final MutableIntState diameterState;
    public final MutableState fillProfileState;
    public final MutableState gateOpeningState;
    public final MutableState automationState;
    public final MutableIntState stepState;

    public ApplyPresetCoroutine(ConfiguratorPreset preset, Function0 onLoaded, Function1 onMessage, MutableState productKindState, MutableState materialState, MutableState styleState, MutableState finishState, MutableState profileState, MutableIntState diameterState, MutableState fillProfileState, MutableState gateOpeningState, MutableState automationState, MutableIntState stepState, Continuation completion) {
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
    public final Continuation create(Object value, Continuation completion) {
        return new ApplyPresetCoroutine(this.preset, this.onLoaded, this.onMessage, this.productKindState, this.materialState, this.styleState, this.finishState, this.profileState, this.diameterState, this.fillProfileState, this.gateOpeningState, this.automationState, this.stepState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke builds a fresh copy through create with the given completion and runs it.
        // The scope is passed as the value, but create does not use it.
        return ((ApplyPresetCoroutine) this.create(p1, (Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        // A failed resume value is rethrown here, before any state is touched.
        kotlin.ResultKt.throwOnFailure(p1);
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
        return kotlin.Unit.INSTANCE;
    }
}
