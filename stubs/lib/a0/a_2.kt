/*
 * Part of the plain Compose stand-in (see README): a0.a_2.c, the minified materializeModifier;
 * the stand-in keeps modifiers as they are.
 */
package a0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun c(composer: Composer, modifier: Modifier): Modifier = modifier

    fun materialize(composer: Composer, modifier: Modifier) = c(composer, modifier)
}
