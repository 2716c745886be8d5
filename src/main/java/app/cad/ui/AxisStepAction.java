/*
 * Applies one gesture step to shared view state. Depending on the current IsoStandard mode, it
 * adds the deltas to either the x/y offsets or the depth/height offsets, then always multiplies
 * the scale by the zoom factor. Only the y offset and the scale pass through KotlinResults.clamp.
 */
package app.cad.ui;

import app.ui.cadpro.KotlinResults;

public final class AxisStepAction implements V2.h {

    public final O.a0_2 mode;

    public final O.d0_2 xOffset;

    public final O.d0_2 yOffset;

    public final O.d0_2 depthOffset;

    public final O.d0_2 heightOffset;

    public final O.d0_2 scale;

    public AxisStepAction(O.a0_2 mode, O.d0_2 xOffset, O.d0_2 yOffset, O.d0_2 depthOffset, O.d0_2 heightOffset, O.d0_2 scale) {
        this.mode = mode;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.depthOffset = depthOffset;
        this.heightOffset = heightOffset;
        this.scale = scale;
    }

    // In the ISO and WELDS views the step moves the x/y offsets, otherwise the depth/height offsets.
    @Override
    public final Object a(Float xDelta, Float yDelta, Object zoomFactor, Object depthDelta, Number heightDelta) {
        float xStep = xDelta;
        float yStep = yDelta;
        // These arguments arrive as Object or Number and are cast to Float, so any other type
        // throws ClassCastException, and a null throws NullPointerException on unboxing.
        float zoom = (Float) zoomFactor;
        float depthStep = (Float) depthDelta;
        float heightStep = (Float) heightDelta;
        O.T0_2 mode = this.mode;
        if ((IsoStandard) mode.getValue() != IsoStandard.ISO && (IsoStandard) mode.getValue() != IsoStandard.WELDS) {
            O.d0_2 depthOffset = this.depthOffset;
            depthOffset.h(depthOffset.e() + depthStep);
            O.d0_2 heightOffset = this.heightOffset;
            heightOffset.h(heightOffset.e() + heightStep);
        } else {
            O.d0_2 xOffset = this.xOffset;
            xOffset.h(xOffset.e() + xStep);
            O.d0_2 yOffset = this.yOffset;
            // The sum goes to KotlinResults.clamp with the bounds -1.55 and 1.55. For example, 1.5
            // + 0.2 = 1.7 is passed as the value.
            yOffset.h(KotlinResults.coerceInFloat(yOffset.e() + yStep, -1.55F, 1.55F));
        }

        O.d0_2 scale = this.scale;
        // Zoom is applied in every mode and is multiplicative: scale 2.0 with zoom 1.25 gives 2.5,
        // which is passed to clamp with the bounds 0.4 and 4.0.
        scale.h(KotlinResults.coerceInFloat(scale.e() * zoom, 0.4F, 4.0F));
        return I2.z_2.a;
    }
}
