/*
 * Runs as a pointer-input block: run records the scope it was given, then hands that scope and a
 * handler built from the four states to PointerGestures.detectPointerGestures.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import pl.lanbetix.app.data.model.Workshop

/** Pointer-input block that hands the gestures of [scope] to a [PointerStateHandler]. */
internal class PriceLoadCoroutine(
    private val workshopState: MutableState<Workshop?>,
    private val widthState: MutableState<String>,
    private val heightState: MutableState<String>,
    private val pricesState: MutableState<Any?>,
) {
    /**
     * This is set only inside run; reading it before run has been called throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: PointerInputScope

    suspend fun run(scope: PointerInputScope) {
        this.scope = scope
        PointerGestures.detectPointerGestures(scope, PointerStateHandler(workshopState, widthState, heightState, pricesState))
    }
}
