/*
 * Runs as a pointer-input block: run stores its scope, then passes every tap detected by
 * TapGestures.detectTaps to a mode 0 FrameInputHandler.
 */
package app.cad.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer-input block that feeds tapped positions through a [FrameInputHandler]. */
internal class FrameUpdateCoroutine(
    private val workshopState: MutableState<Any?>,
    private val widthState: MutableState<Any?>,
    private val heightState: MutableState<Any?>,
    private val pricesState: MutableState<Any?>,
) {
    lateinit var scope: PointerInputScope

    suspend fun run(scope: PointerInputScope) {
        this.scope = scope
        // The arguments are positional: workshopState supplies the x offset, widthState the scale,
        // heightState the y offset, and pricesState the callback that receives the mapped
        // coordinates.
        val updateFrame = FrameInputHandler(workshopState, widthState, heightState, pricesState, 0)
        scope.detectTapGestures(onTap = updateFrame)
    }
}
