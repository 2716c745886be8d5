/*
 * Stand-in for the minified gesture functions (g0.f_2) of the decompiled code: o is
 * detectTransformGestures with a V2.g_2 callback (centroid, pan, zoom, rotation); and the scroll
 * pieces: y = rememberScrollState (composer by hand), s = verticalScroll, F = horizontalScroll.
 */
package g0

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope

object f_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic suspend fun o(scope: PointerInputScope, onGesture: V2.g_2) =
        scope.detectTransformGestures(onGesture = onGesture as (androidx.compose.ui.geometry.Offset, androidx.compose.ui.geometry.Offset, Float, Float) -> Unit)

    @JvmStatic fun y(composer: Composer): ScrollState =
        (composer.rememberedValue().takeIf { it !== Composer.Empty } ?: ScrollState(0).also(composer::updateRememberedValue)) as ScrollState

    @JvmStatic fun s(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    @JvmStatic fun F(modifier: Modifier, state: ScrollState): Modifier = modifier.horizontalScroll(state)
}
