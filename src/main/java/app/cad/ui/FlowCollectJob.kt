/*
 * Suspends while listening for taps on the pointer scope, passing each tap to StateUpdater bound
 * to state.
 */
package app.cad.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun detectTapsInto(
    pointerScope: PointerInputScope,
    state: MutableState<Any?>
) {
    pointerScope.detectTapGestures(onTap = StateUpdater(state, 0))
}
