/*
 * Suspends while g0.f_2.o runs with this pointer scope. The target state is reached only through a
 * PointerStateHandler built with it and the fixed argument 1.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.cad.ui.DragCallback as PointerStateHandler

// Runs the gesture detector on this pointer scope; its callback updates the given state.
private suspend fun PointerInputScope.handlePointerGestures(
    targetState: MutableState<String>
) {
    g0.f_2.o(this, PointerStateHandler(targetState, 1))
}
