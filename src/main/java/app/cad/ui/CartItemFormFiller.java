/*
 * Copies a cart item draft into the configurator's form states so the item can be edited, then
 * updates the step state and sends a message. Dimensions pass through the pricing engine's toMm
 * and are stored as strings, while choices are stored as they are. A few nullable draft fields
 * overwrite their state only when present. Every state belongs to the caller; this object only
 * writes to them.
 */
package app.cad.ui;

import java.util.Map;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import pl.lanbetix.app.data.model.AngularLayout;
import pl.lanbetix.app.data.model.GateOpening;
import pl.lanbetix.app.domain.PricingEngine;

/** Fills the configurator form from a cart item so that it can be edited. */
public final class CartItemFormFiller implements Function0 {
    public final CartEntry draft;
    public final Function1 onMessage;
    public final MutableState modelState;
    public final MutableState materialState;
    public final MutableState layoutState;
    public final MutableState sideAState;
    public final MutableState sideBState;
    public final MutableState sideCState;
    public final MutableState sideDState;
    public final MutableState heightState;
    public final MutableState gateWidthState;
    public final MutableState postSpacingState;
    public final MutableState infillCountState;
    public final MutableState quantityState;
    public final MutableState frameProfileState;
    public final MutableState wallThicknessState;
    public final MutableState finishState;
    public final MutableState colorState;
    public final MutableState ralCodeState;
    public final MutableState capTypeState;
    public final MutableState gapState;
    /**
     * The section index and step are held in a different state type from the rest and are updated
     * through that type's own calls.
     */
    public final O.e0_2 sectionIndexState;
    public final MutableState noteState;
    public final MutableState mountingState;
    public final MutableState hasGateState;
    public final MutableState doubleSidedState;
    public final MutableState gateOpeningState;
    public final MutableState installationState;
    public final O.e0_2 stepState;

    public CartItemFormFiller(CartEntry draft, Function1 onMessage, MutableState modelState, MutableState materialState, MutableState layoutState, MutableState sideAState, MutableState sideBState, MutableState sideCState, MutableState sideDState, MutableState heightState, MutableState gateWidthState, MutableState postSpacingState, MutableState infillCountState, MutableState quantityState, MutableState frameProfileState, MutableState wallThicknessState, MutableState finishState, MutableState colorState, MutableState ralCodeState, MutableState capTypeState, MutableState gapState, O.e0_2 sectionIndexState, MutableState noteState, MutableState mountingState, MutableState hasGateState, MutableState doubleSidedState, MutableState gateOpeningState, MutableState installationState, O.e0_2 stepState) {
        this.draft = draft;
        this.onMessage = onMessage;
        this.modelState = modelState;
        this.materialState = materialState;
        this.layoutState = layoutState;
        this.sideAState = sideAState;
        this.sideBState = sideBState;
        this.sideCState = sideCState;
        this.sideDState = sideDState;
        this.heightState = heightState;
        this.gateWidthState = gateWidthState;
        this.postSpacingState = postSpacingState;
        this.infillCountState = infillCountState;
        this.quantityState = quantityState;
        this.frameProfileState = frameProfileState;
        this.wallThicknessState = wallThicknessState;
        this.finishState = finishState;
        this.colorState = colorState;
        this.ralCodeState = ralCodeState;
        this.capTypeState = capTypeState;
        this.gapState = gapState;
        this.sectionIndexState = sectionIndexState;
        this.noteState = noteState;
        this.mountingState = mountingState;
        this.hasGateState = hasGateState;
        this.doubleSidedState = doubleSidedState;
        this.gateOpeningState = gateOpeningState;
        this.installationState = installationState;
        this.stepState = stepState;
    }

    @Override
    public final Object invoke() {
        CartEntry cartItemDraft = this.draft;
        // Model, material and layout are stored as the draft's own objects, without conversion.
        this.modelState.setValue(cartItemDraft.getId());
        this.materialState.setValue(cartItemDraft.getProductKind());
        AngularLayout layout = cartItemDraft.getLayout();
        this.layoutState.setValue(layout);
        PricingEngine engine = PricingEngine.INSTANCE;
        Map sideLengths = cartItemDraft.getSegmentDimsCm();
        // Side A falls back to the draft's overall length when the side map has no A entry.
        Double sideA = (Double) sideLengths.get("A");
        this.sideAState.setValue(String.valueOf(engine.toMm(Double.valueOf(sideA != null ? sideA.doubleValue() : cartItemDraft.getLengthCm()))));
        Double sideB = (Double) sideLengths.get("B");
        // Missing sides B, C and D fall back to 180.0, 300.0 and 180.0 before conversion. For
        // example, a map holding only A gives side B the string form of toMm(180.0).
        this.sideBState.setValue(String.valueOf(engine.toMm(Double.valueOf(sideB != null ? sideB.doubleValue() : 180.0))));
        Double sideC = (Double) sideLengths.get("C");
        this.sideCState.setValue(String.valueOf(engine.toMm(Double.valueOf(sideC != null ? sideC.doubleValue() : 300.0))));
        Double sideD = (Double) sideLengths.get("D");
        this.sideDState.setValue(String.valueOf(engine.toMm(Double.valueOf(sideD != null ? sideD.doubleValue() : 180.0))));
        this.heightState.setValue(String.valueOf(engine.toMm(Double.valueOf(cartItemDraft.getHeightCm()))));
        // A null gate width leaves the gate width state at its previous value instead of clearing
        // it.
        Number gateWidth = cartItemDraft.getStairsHeightEndCm();
        if (gateWidth != null) {
            this.gateWidthState.setValue(String.valueOf(engine.toMm(Double.valueOf(gateWidth.doubleValue()))));
        }
        // Post spacing is cast to int before it becomes text, which drops any fraction, so 120.7
        // becomes 120. Unlike the other lengths, it does not go through toMm.
        this.postSpacingState.setValue(String.valueOf((int) cartItemDraft.getStairsAngleDeg()));
        this.infillCountState.setValue(String.valueOf(cartItemDraft.getQuantity()));
        // The fence segment count is always reset to 1; no draft value is used for it.
        this.quantityState.setValue("1");
        this.frameProfileState.setValue(cartItemDraft.getProfileShape());
        this.wallThicknessState.setValue(cartItemDraft.getWallThicknessMm());
        this.finishState.setValue(cartItemDraft.getFinish());
        this.colorState.setValue(cartItemDraft.getMaterial());
        String ralCode = cartItemDraft.getFinishColor();
        // The RAL code is written unconditionally, so it replaces the previous code even when the
        // draft holds null.
        this.ralCodeState.setValue(ralCode);
        this.capTypeState.setValue(cartItemDraft.getStyle());
        Double gap = cartItemDraft.getFillSpacingCm();
        // A missing gap defaults to 10.0 before conversion, whereas a missing gate width is
        // skipped.
        this.gapState.setValue(String.valueOf(engine.toMm(Double.valueOf(gap != null ? gap.doubleValue() : 10.0))));
        Number sectionIndex = cartItemDraft.getFillBarDiameterMm();
        if (sectionIndex != null) {
            // The section index, note and gate opening follow the same rule as the gate width:
            // only a non-null draft value replaces the current state.
            this.sectionIndexState.h(sectionIndex.intValue());
        }
        String note = cartItemDraft.getFillProfileShape();
        if (note != null) {
            this.noteState.setValue(note);
        }
        // Mounting, the gate flag, the double-sided flag and the installation flag are copied
        // directly, without null checks.
        this.mountingState.setValue(cartItemDraft.getFillWallThicknessMm());
        this.hasGateState.setValue(cartItemDraft.getFillHorizontal());
        this.doubleSidedState.setValue(cartItemDraft.getCombTop());
        GateOpening gateOpening = cartItemDraft.getGateOpening();
        if (gateOpening != null) {
            this.gateOpeningState.setValue(gateOpening);
        }
        this.installationState.setValue(cartItemDraft.getGateAutomation());
        // The step state is changed only after every field is filled, and the message is sent
        // last.
        o2.a_2.o(this.stepState, 2);
        this.onMessage.invoke("Edycja pozycji z koszyka");
        return Unit.INSTANCE;
    }
}
