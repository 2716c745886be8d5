/*
 * Fits a CadProject into the current viewport by computing a zoom and an offset and passing them
 * to the stored V2.f_2 as three Floats. Each run goes through g, which builds a fresh instance
 * with the same project, callback and viewport state plus the given continuation, and then through
 * i, which does the work. When either viewport extent is 50 or less, nothing is sent and the view
 * keeps its previous transform.
 */
package app.cad.ui;

import pl.lanbetix.app.domain.CadBounds;
import pl.lanbetix.app.domain.CadProject;
import pl.lanbetix.app.domain.CadWorkspaceEngine;

public final class FitProjectToViewEffect extends O2.i_2 implements V2.e_2 {
    public final CadProject project;
    public final V2.f_2 transform;
    public final O.a0_2 viewSizeState;

    public FitProjectToViewEffect(CadProject cadProject, V2.f_2 callback, O.a0_2 viewportSize, M2.d_2 continuation) {
        super(2, continuation);
        this.project = cadProject;
        this.transform = callback;
        this.viewSizeState = viewportSize;
    }

    @Override
    public final M2.d_2 g(M2.d_2 continuation, Object obj) {
        // Copies all captured values into a new object for each call, with only the continuation
        // new.
        return new FitProjectToViewEffect(this.project, this.transform, this.viewSizeState, continuation);
    }

    @Override
    public final Object i(Object obj) {
        N2.a_2 coroutineSingletons = N2.a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        O.a0_2 mutableState = this.viewSizeState;
        // Fit the project bounds into the viewport with a margin, once the viewport has a usable size
        if (g0.i_2.d(((g0.i_2) mutableState.getValue()).a) > 50.0f && g0.i_2.b(((g0.i_2) mutableState.getValue()).a) > 50.0f) {
            CadBounds shapeBounds = CadWorkspaceEngine.INSTANCE.projectBounds(this.project);
            // The scale is the smaller of 82% of the d extent over the bounds width and 78% of the
            // b extent over the bounds height, kept within 0.03 to 2.0. With extents 1000 by 800
            // and bounds 2000 by 1000, the result is min(820/2000, 624/1000) = 0.41. A zero-width
            // bound makes its ratio Infinity, so the other ratio wins.
            float fCoerceIn = kotlin.ranges.RangesKt.coerceIn(Math.min((g0.i_2.d(((g0.i_2) mutableState.getValue()).a) * 0.82f) / ((float) shapeBounds.getWidth()), g0.i_2.b(((g0.i_2) mutableState.getValue()).a) * 0.78f / ((float) shapeBounds.getHeight())), 0.03f, 2.0f);
            // The offsets centre the bounds: half the extent minus the bounds centre times the
            // scale. With centre (1000, 500) and scale 0.41, that gives 500 - 410 = 90 and 400 -
            // 205 = 195.
            this.transform.f(new Float(fCoerceIn), new Float((g0.i_2.d(((g0.i_2) mutableState.getValue()).a) / 2.0f) - (((float) shapeBounds.getCenterX()) * fCoerceIn)), new Float((g0.i_2.b(((g0.i_2) mutableState.getValue()).a) / 2.0f) - (((float) shapeBounds.getCenterY()) * fCoerceIn)));
        }
        return I2.z_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke passes its second argument as the continuation and its first as the other value
        // to g, runs i on the new instance with I2.z_2.a, and always returns I2.z_2.a.
        FitProjectToViewEffect fitProjectToViewEffect = (FitProjectToViewEffect) g((M2.d_2) obj2, obj);
        Object unit = I2.z_2.a;
        fitProjectToViewEffect.i(unit);
        return unit;
    }
}
