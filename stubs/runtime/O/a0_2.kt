/*
 * Part of the plain Compose stand-in (see README): O.a0_2, the minified MutableState (and O.T0_2,
 * State); O.h0_2
 * implements it. O.l_2.a is Composer.Empty, what the minified rememberedValue() answers for a new slot.
 */
package O

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** O.T0_2, the minified State, which a0_2 extends. */
interface T0_2<T> : androidx.compose.runtime.State<T>

interface a0_2<T> : MutableState<T>, T0_2<T>

object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}
