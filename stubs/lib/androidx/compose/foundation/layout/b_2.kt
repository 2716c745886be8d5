/* Part of the plain Compose stand-in (see README): androidx.compose.foundation.layout.b_2.h, the minified Modifier.padding(all). */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object b_2 {
    @JvmStatic
    fun h(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)
}
