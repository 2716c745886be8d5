/*
 * Starts drag detection on a pointer input scope only when the flag is true at call time, handing
 * both angle states to a HueSaturationAction that receives every drag.
 */
package app.geometry

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/** Listens for drag gestures only while [enabled] is set; each drag goes to [HueSaturationAction]. */
internal suspend fun PointerInputScope.detectDragsWhenEnabled(
            enabled: MutableState<Boolean>,
            angleX: MutableFloatState,
            angleY: MutableFloatState,
        ) {
            // The flag is read once: if it is false the function returns immediately, and a later
            // change has no effect within this call.
            if (enabled.value) {
                detectDragGestures(
                    onDrag = { change, amount -> HueSaturationAction(angleX as O.d0_2, angleY as O.d0_2).invoke(change, amount) }
                )
            }
        }
