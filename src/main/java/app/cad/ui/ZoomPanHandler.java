/*
 * Turns a pinch-and-drag gesture into a new zoom and pan. It reads the current zoom and pan from
 * three states and passes the result to the V2.f_2 held in transformState. Only the first three
 * arguments are read.
 */
package app.cad.ui;


public final class ZoomPanHandler implements V2.g_2 {
    public final O.a0_2 panXState;
    public final O.a0_2 panYState;
    public final O.a0_2 transformState;
    public final O.a0_2 zoomState;

    public ZoomPanHandler(O.a0_2 mutableState, O.a0_2 mutableState2, O.a0_2 mutableState3, O.a0_2 mutableState4) {
        this.zoomState = mutableState;
        this.panXState = mutableState2;
        this.panYState = mutableState3;
        this.transformState = mutableState4;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        g0.c_2 centroid = (g0.c_2) obj;
        g0.c_2 pan = (g0.c_2) obj2;
        float zoomChange = (Float) obj3;
        float zoom = ((Number) this.zoomState.getValue()).floatValue();
        float panX = ((Number) this.panXState.getValue()).floatValue();
        float panY = ((Number) this.panYState.getValue()).floatValue();
        // The product of the current zoom and the gesture factor is held within 0.025 to 3.5. At
        // zoom 3.5, a further factor of 1.2 leaves zoom at 3.5, f becomes 1 and only the drag
        // moves the view.
        float fCoerceIn = kotlin.ranges.RangesKt.coerceIn(zoomChange * zoom, 0.025f, 3.5f);
        float f = fCoerceIn / zoom;
        // Scale the pan around the gesture centroid so that point stays in place, then apply the drag
        float scaledX = g0.c_2.e(centroid.a) - (g0.c_2.e(centroid.a) - panX) * f;
        float newPanX = g0.c_2.e(pan.a) + scaledX;
        float scaledY = g0.c_2.f(centroid.a) - (g0.c_2.f(centroid.a) - panY) * f;
        float newPanY = g0.c_2.f(pan.a) + scaledY;
        ((V2.f_2) this.transformState.getValue()).f(fCoerceIn, newPanX, newPanY);
        return I2.z_2.a;
    }
}
