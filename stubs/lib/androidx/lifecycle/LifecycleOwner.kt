/*
 * Stand-in for androidx.lifecycle: an owner with a coroutine scope that ends with it.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

interface LifecycleOwner {
    val lifecycleCoroutineScope: CoroutineScope
}

val LifecycleOwner.lifecycleScope: CoroutineScope get() = lifecycleCoroutineScope
