/*
 * Part of the plain Compose stand-in (see README): s0.v_2.a, the minified Modifier.pointerInput(key,
 * block) whose block is a suspend (PointerInputScope) function called with its continuation.
 */
package s0

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object v_2 {
    @JvmStatic
    fun a(modifier: Modifier, key: Any?, block: V2.e_2): Modifier =
        modifier.pointerInput(key) { suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) } }
}
