/*
 * Part of the plain Compose stand-in (see README): pointer input. Modifier.pointerInput keeps its
 * block on the node; when the host presses or drags on that node it runs the block in a fresh
 * PointerInputScope, where the gesture detectors register their callbacks (and then wait, as the
 * real ones do), and hands the gesture to them. No gesture recognition beyond that.
 */
package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

class PointerInputElement(val keys: List<Any?>, val block: suspend PointerInputScope.() -> Unit) : Modifier.Element

fun Modifier.pointerInput(key1: Any?, block: suspend PointerInputScope.() -> Unit): Modifier = this then PointerInputElement(listOf(key1), block)
fun Modifier.pointerInput(key1: Any?, key2: Any?, block: suspend PointerInputScope.() -> Unit): Modifier = this then PointerInputElement(listOf(key1, key2), block)
fun Modifier.pointerInput(vararg keys: Any?, block: suspend PointerInputScope.() -> Unit): Modifier = this then PointerInputElement(keys.toList(), block)

class PointerInputChange(val position: Offset, val previousPosition: Offset) : s0.r_2 {
    var isConsumed = false
        private set
    fun consume() { isConsumed = true }
    override fun a() = consume()
}

/** What the detectors of one pointerInput block registered. */
class PointerInputScope {
    val taps = ArrayList<(Offset) -> Unit>()
    val dragStarts = ArrayList<(Offset) -> Unit>()
    val drags = ArrayList<(PointerInputChange, Offset) -> Unit>()
    val dragEnds = ArrayList<() -> Unit>()
    val transforms = ArrayList<(Offset, Offset, Float, Float) -> Unit>()

    companion object {
        /** Runs the pointerInput blocks of a modifier until each waits, and returns what they registered. */
        fun of(modifier: Modifier): PointerInputScope {
            val scope = PointerInputScope()
            modifier.foldIn(Unit) { _, e ->
                if (e is PointerInputElement) e.block.startCoroutine(scope, Continuation(EmptyCoroutineContext) { it.getOrThrow() })
            }
            return scope
        }
    }
}
