/*
 * Part of the plain Compose stand-in (see README): FlowRow emits a Row node (there is no layout,
 * so nothing wraps). The second FlowRow is the entry the decompiled Java calls, with the composer
 * passed by hand.
 */
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.node.openNode

@RequiresOptIn
annotation class ExperimentalLayoutApi

interface FlowRowScope : RowScope

private object FlowRowScopeInstance : FlowRowScope

@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    maxItemsInEachRow: Int = Int.MAX_VALUE,
    content: @Composable FlowRowScope.() -> Unit,
) = EmitNode("Row", modifier) { FlowRowScopeInstance.content() }

fun FlowRow(
    modifier: Modifier?,
    horizontalArrangement: Arrangement.Horizontal,
    verticalArrangement: Arrangement.Vertical,
    maxItemsInEachRow: Int,
    maxLines: Int,
    overflow: Any?,
    content: Function3<Any?, Composer, Int, Any?>,
    composer: Composer,
    changed: Int,
) {
    openNode(composer, "Row", modifier ?: Modifier) {}
    content(FlowRowScopeInstance, composer, 0)
    composer.endNode()
}
