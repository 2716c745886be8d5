/*
 * Stand-in for the minified gesture functions (g0.f_2) of the decompiled code: o is
 * detectTransformGestures with a V2.g_2 callback (centroid, pan, zoom, rotation).
 */
package g0

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.input.pointer.PointerInputScope

object f_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic suspend fun o(scope: PointerInputScope, onGesture: V2.g_2) =
        scope.detectTransformGestures(onGesture = onGesture as (androidx.compose.ui.geometry.Offset, androidx.compose.ui.geometry.Offset, Float, Float) -> Unit)
}
