/*
 * Part of the plain Compose stand-in (see README): x.F_2.a, the minified FlowRow that hand-inlined
 * layouts call with the composer; it hands on to the stand-in's FlowRow.
 */
package x

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

object F_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        modifier: Modifier?, horizontalArrangement: Arrangement.Horizontal, verticalArrangement: Arrangement.Vertical,
        maxItemsInEachRow: Int, maxLines: Int, overflow: Any?, content: Any, composer: Composer, changed: Int,
    ) = FlowRow(
        modifier, horizontalArrangement, verticalArrangement, maxItemsInEachRow, maxLines, overflow,
        // A composable lambda is a function of several arities, so it is called, not cast.
        if (content is ComposableLambda) { scope, c, ch -> content.invoke(scope, c, ch) } else content as Function3<Any?, Composer, Int, Any?>,
        composer, changed,
    )
}
