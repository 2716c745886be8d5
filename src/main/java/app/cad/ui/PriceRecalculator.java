/*
 * Click handler for the configurator's pricing step. It holds every input of a price calculation
 * together with the live form states. Mode 0, set by the first constructor, drives the step
 * button: below step 4 it advances one step, and at step 4 or above it hands everything to
 * ConfiguratorUtils.addOrUpdateCartItem. Mode 1, set by the second constructor, always calls
 * addOrUpdateCartItem. The states are passed as holders, so the helper works on the current form
 * rather than on copies of its values.
 */
package app.cad.ui;

import java.util.Map;

import app.configurator.ConfiguratorUtils;
import pl.lanbetix.app.data.model.FinishType;
import pl.lanbetix.app.domain.PriceResult;

public final class PriceRecalculator implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Only the constructor chosen sets this field, so the same type serves two buttons whose
     * behaviour differs by how it was built.
     */
    public final int mode;
    public final androidx.compose.runtime.MutableIntState revisionState;
    public final PriceResult priceResult;
    public final Y.ConfigItemList cache;
    /**
     * Kept as Object and cast back to Map when used. The constructors accept only a Map, so the
     * cast holds.
     */
    public final Object data;
    public final double baseWidth;
    public final double baseHeight;
    public final double baseDepth;
    public final double baseLength;
    public final int quantity;
    public final String materialName;
    public final double unitPrice;
    public final FinishType finish;
    public final boolean hasGate;
    public final double gateWidth;
    public final String profileShape;
    public final double fillPrice;
    public final kotlin.jvm.functions.Function1 onResult;
    public final int frameCount;
    public final double weight;
    public final androidx.compose.runtime.MutableState widthState;
    public final androidx.compose.runtime.MutableState heightState;
    public final androidx.compose.runtime.MutableState depthState;
    public final androidx.compose.runtime.MutableState lengthState;
    public final androidx.compose.runtime.MutableState countState;
    public final androidx.compose.runtime.MutableState totalState;
    public final androidx.compose.runtime.MutableIntState selectedState;
    public final androidx.compose.runtime.MutableState gateState;
    public final androidx.compose.runtime.MutableState shapeState;
    public final androidx.compose.runtime.MutableState finishState;
    public final androidx.compose.runtime.MutableState openingState;

    /**
     * Mode 0 constructor. revisionState comes first and is the step counter compared with 4.
     */
    public PriceRecalculator(androidx.compose.runtime.MutableIntState revisionState, PriceResult priceResult, Y.ConfigItemList cache, Map data, double baseWidth, double baseHeight, double baseDepth, double baseLength, int quantity, String materialName, double unitPrice, FinishType finish, boolean hasGate, double gateWidth, String profileShape, double fillPrice, kotlin.jvm.functions.Function1 onResult, int frameCount, double weight, androidx.compose.runtime.MutableState widthState, androidx.compose.runtime.MutableState heightState, androidx.compose.runtime.MutableState depthState, androidx.compose.runtime.MutableState lengthState, androidx.compose.runtime.MutableState countState, androidx.compose.runtime.MutableState totalState, androidx.compose.runtime.MutableIntState selectedState, androidx.compose.runtime.MutableState gateState, androidx.compose.runtime.MutableState shapeState, androidx.compose.runtime.MutableState finishState, androidx.compose.runtime.MutableState openingState) {
        mode = 0;
        this.revisionState = revisionState;
        this.priceResult = priceResult;
        this.cache = cache;
        this.data = data;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.baseDepth = baseDepth;
        this.baseLength = baseLength;
        this.quantity = quantity;
        this.materialName = materialName;
        this.unitPrice = unitPrice;
        this.finish = finish;
        this.hasGate = hasGate;
        this.gateWidth = gateWidth;
        this.profileShape = profileShape;
        this.fillPrice = fillPrice;
        this.onResult = onResult;
        this.frameCount = frameCount;
        this.weight = weight;
        this.widthState = widthState;
        this.heightState = heightState;
        this.depthState = depthState;
        this.lengthState = lengthState;
        this.countState = countState;
        this.totalState = totalState;
        this.selectedState = selectedState;
        this.gateState = gateState;
        this.shapeState = shapeState;
        this.finishState = finishState;
        this.openingState = openingState;
    }

    /**
     * Mode 1 constructor. The two int states sit in different parameter positions here, and each
     * is assigned by name, so callers must match this order rather than the mode 0 order.
     */
    public PriceRecalculator(PriceResult priceResult, Y.ConfigItemList cache, Map data, double baseWidth, double baseHeight, double baseDepth, double baseLength, int quantity, String materialName, double unitPrice, FinishType finish, boolean hasGate, double gateWidth, String profileShape, double fillPrice, kotlin.jvm.functions.Function1 onResult, int frameCount, double weight, androidx.compose.runtime.MutableState widthState, androidx.compose.runtime.MutableState heightState, androidx.compose.runtime.MutableState depthState, androidx.compose.runtime.MutableState lengthState, androidx.compose.runtime.MutableState countState, androidx.compose.runtime.MutableState totalState, androidx.compose.runtime.MutableIntState revisionState, androidx.compose.runtime.MutableState gateState, androidx.compose.runtime.MutableState shapeState, androidx.compose.runtime.MutableState finishState, androidx.compose.runtime.MutableState openingState, androidx.compose.runtime.MutableIntState selectedState) {
        mode = 1;
        this.priceResult = priceResult;
        this.cache = cache;
        this.data = data;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.baseDepth = baseDepth;
        this.baseLength = baseLength;
        this.quantity = quantity;
        this.materialName = materialName;
        this.unitPrice = unitPrice;
        this.finish = finish;
        this.hasGate = hasGate;
        this.gateWidth = gateWidth;
        this.profileShape = profileShape;
        this.fillPrice = fillPrice;
        this.onResult = onResult;
        this.frameCount = frameCount;
        this.weight = weight;
        this.widthState = widthState;
        this.heightState = heightState;
        this.depthState = depthState;
        this.lengthState = lengthState;
        this.countState = countState;
        this.totalState = totalState;
        this.revisionState = revisionState;
        this.gateState = gateState;
        this.shapeState = shapeState;
        this.finishState = finishState;
        this.openingState = openingState;
        this.selectedState = selectedState;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.mode) {
            case 0:
                // Traced with the counter at 2: it is below 4, so setStep moves it to 3 and
                // nothing is priced. At 4 or above the item is committed instead, and the step
                // stays where it is.
                if (this.revisionState.getIntValue() < 4) {
                    ConfiguratorUtils.setStep(this.revisionState, this.revisionState.getIntValue() + 1);
                } else {
                    // In mode 0 selectedState fills the first int-state slot and revisionState
                    // fills the later one.
                    ConfiguratorUtils.addOrUpdateCartItem(this.selectedState, this.priceResult, this.cache, (Map) this.data, this.baseWidth, this.baseHeight, this.baseDepth, this.baseLength, this.quantity, this.materialName, this.unitPrice, this.finish, this.hasGate, this.gateWidth, this.profileShape, this.fillPrice, this.onResult, this.frameCount, this.weight, this.widthState, this.heightState, this.depthState, this.lengthState, this.countState, this.totalState, this.revisionState, this.gateState, this.shapeState, this.finishState, this.openingState);
                }
                break;
            default:
                // Mode 1 reverses mode 0: revisionState goes first and selectedState goes in the
                // later slot. A field's position in this call, not its name, decides how the
                // helper uses it.
                ConfiguratorUtils.addOrUpdateCartItem(this.revisionState, this.priceResult, this.cache, (Map) this.data, this.baseWidth, this.baseHeight, this.baseDepth, this.baseLength, this.quantity, this.materialName, this.unitPrice, this.finish, this.hasGate, this.gateWidth, this.profileShape, this.fillPrice, this.onResult, this.frameCount, this.weight, this.widthState, this.heightState, this.depthState, this.lengthState, this.countState, this.totalState, this.selectedState, this.gateState, this.shapeState, this.finishState, this.openingState);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
