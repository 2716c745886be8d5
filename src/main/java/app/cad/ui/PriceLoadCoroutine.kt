/*
 * Runs as a pointer-input block: run records the scope it was given, then hands that scope and a
 * handler built from the four states (zoom, pan x, pan y, the transform callback) to the transform
 * gestures, g0.f_2.o.
 */
package app.cad.ui

import androidx.compose.ui.input.pointer.PointerInputScope
import app.cad.ui.ZoomPanHandler as PointerStateHandler

/** Pointer-input block that hands the gestures of [scope] to a [PointerStateHandler]. */
internal class PriceLoadCoroutine(
    private val zoomState: O.a0_2<Any?>,
    private val panXState: O.a0_2<Any?>,
    private val panYState: O.a0_2<Any?>,
    private val transformState: O.a0_2<Any?>,
) {
    /**
     * This is set only inside run; reading it before run has been called throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: PointerInputScope

    suspend fun run(scope: PointerInputScope) {
        this.scope = scope
        g0.f_2.o(scope, PointerStateHandler(zoomState, panXState, panYState, transformState))
    }
}
