/* Stand-in for g3.BuildersKt.launch, an invented name of kotlinx.coroutines' launch in decompiled Java (see w_2.kt). */
@file:JvmName("BuildersKt")

package g3

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

fun launch(scope: kotlinx.coroutines.CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
    w_2.p(scope, context, block, mask)
