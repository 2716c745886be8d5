/*
 * Stand-in for the minified kotlinx.coroutines builders the decompiled code calls: w_2.p = launch
 * (scope, context or null, the block, the default-argument mask) and w_2.x = withContext called
 * with its continuation. The block is any (CoroutineScope, Continuation) function: a compiled
 * coroutine class or a class over a suspend function.
 */
@file:Suppress("UNCHECKED_CAST")

package g3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object w_2 {
    @JvmStatic
    fun p(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)

    @JvmStatic
    fun x(context: CoroutineContext, block: Any, completion: Continuation<*>): Any? =
        suspend { withContext(context, block as suspend CoroutineScope.() -> Any?) }
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
