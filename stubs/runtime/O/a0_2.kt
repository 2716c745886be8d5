/*
 * Part of the plain Compose stand-in (see README): O.a0_2, the minified MutableState; O.h0_2
 * implements it. O.l_2.a is Composer.Empty, what the minified rememberedValue() answers for a new slot.
 */
package O

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

interface a0_2<T> : MutableState<T>

object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}
