/*
 * Part of the plain Compose stand-in (see README): W.f_2.b, the minified
 * rememberComposableLambda(key, block) with the composer passed by hand.
 */
package W

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

object f_2 {
    @JvmStatic
    fun b(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}
