/*
 * Part of the plain Compose stand-in (see README): androidx.compose.foundation.layout.a_2.a, the
 * minified BoxScopeInstance; its a(alignment) is Modifier.align(alignment).
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier

class a_2 private constructor() {
    fun a(alignment: Alignment): Modifier = Modifier then LayoutElement("align")

    companion object {
        @JvmField
        val a = a_2()
    }
}
