/*
 * Applies one gesture step to the CAD PRO scene's view state. Depending on the current
 * IsoStandard mode, it adds the scaled drag to the yaw and pitch or the plain drag to the pan x and
 * pan y, then always multiplies the zoom by the zoom factor. Only the pitch and the zoom pass
 * through KotlinResults.coerceInFloat.
 */
package app.cad.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import app.ui.cadpro.KotlinResults;

public final class AxisStepAction implements V2.h {

    public final MutableState mode;

    public final MutableFloatState yaw;

    public final MutableFloatState pitch;

    public final MutableFloatState panX;

    public final MutableFloatState panY;

    public final MutableFloatState zoom;

    public AxisStepAction(MutableState mode, MutableFloatState yaw, MutableFloatState pitch, MutableFloatState panX, MutableFloatState panY, MutableFloatState zoom) {
        this.mode = mode;
        this.yaw = yaw;
        this.pitch = pitch;
        this.panX = panX;
        this.panY = panY;
        this.zoom = zoom;
    }

    // In the ISO and WELDS views the step turns the view (yaw and pitch), otherwise it pans.
    @Override
    public final Object a(Float turnX, Float turnY, Object zoomFactor, Object panDx, Number panDy) {
        float yawStep = turnX;
        float pitchStep = turnY;
        // These arguments arrive as Object or Number and are cast to Float, so any other type
        // throws ClassCastException, and a null throws NullPointerException on unboxing.
        float zoomStep = (Float) zoomFactor;
        float panXStep = (Float) panDx;
        float panYStep = (Float) panDy;
        if ((IsoStandard) this.mode.getValue() != IsoStandard.ISO && (IsoStandard) this.mode.getValue() != IsoStandard.WELDS) {
            this.panX.setFloatValue(this.panX.getFloatValue() + panXStep);
            this.panY.setFloatValue(this.panY.getFloatValue() + panYStep);
        } else {
            this.yaw.setFloatValue(this.yaw.getFloatValue() + yawStep);
            // The sum goes to KotlinResults.coerceInFloat with the bounds -1.55 and 1.55. For
            // example, 1.5 + 0.2 = 1.7 is passed as the value.
            this.pitch.setFloatValue(KotlinResults.coerceInFloat(this.pitch.getFloatValue() + pitchStep, -1.55F, 1.55F));
        }

        // Zoom is applied in every mode and is multiplicative: zoom 2.0 with a factor of 1.25
        // gives 2.5, which is passed to coerceInFloat with the bounds 0.4 and 4.0.
        this.zoom.setFloatValue(KotlinResults.coerceInFloat(this.zoom.getFloatValue() * zoomStep, 0.4F, 4.0F));
        return kotlin.Unit.INSTANCE;
    }
}
