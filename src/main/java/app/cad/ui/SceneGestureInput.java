/*
 * The pointer-input block of the CAD PRO 3D scene: transform gestures (a drag, a pinch) go to
 * DragCallback branch 0, which hands the scaled pan and the zoom to the scene's current gesture
 * handler, read from the state on each event.
 */
package app.cad.ui;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;

public final class SceneGestureInput implements V2.e_2 {
    public final androidx.compose.runtime.State handler;

    public SceneGestureInput(androidx.compose.runtime.State handler, Continuation continuation) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return g0.f_2.o((androidx.compose.ui.input.pointer.PointerInputScope) scope, new DragCallback((MutableState) handler, 0), (Continuation) continuation);
    }
}
