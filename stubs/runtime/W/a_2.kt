/*
 * Part of the plain Compose stand-in (see README): W.a_2 is the composable lambda implementation
 * (the minified ComposableLambdaImpl), built as W.a_2(key, block, tracked) by the decompiled Java
 * and by rememberComposableLambda for Kotlin code. It calls its current block (a block that is
 * itself a composable lambda is called through its own invoke, as it is a function of several arities).
 */
package W

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

@Suppress("UNCHECKED_CAST")
class a_2(val key: Int, private var block: Any, val tracked: Boolean) : ComposableLambda {
    fun update(block: Any) {
        this.block = block
    }

    override fun invoke(c: Composer, changed: Int): Any? =
        if (block is ComposableLambda) (block as ComposableLambda).invoke(c, changed) else (block as (Composer, Int) -> Any?)(c, changed)

    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? =
        if (block is ComposableLambda) (block as ComposableLambda).invoke(p1, c, changed) else (block as (Any?, Composer, Int) -> Any?)(p1, c, changed)

    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? =
        if (block is ComposableLambda) (block as ComposableLambda).invoke(p1, p2, c, changed) else (block as (Any?, Any?, Composer, Int) -> Any?)(p1, p2, c, changed)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Composer, changed: Int): Any? =
        (block as (Any?, Any?, Any?, Composer, Int) -> Any?)(p1, p2, p3, c, changed)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, c: Composer, changed: Int): Any? =
        (block as (Any?, Any?, Any?, Any?, Composer, Int) -> Any?)(p1, p2, p3, p4, c, changed)
}
