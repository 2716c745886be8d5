/*
 * Part of the plain Compose stand-in (see README): how a stand-in composable emits its node into
 * the screen tree. configure runs on every composition, so the node shows the current values.
 */
package androidx.compose.ui.node

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
fun EmitNode(kind: String, modifier: Modifier, configure: LayoutNode.() -> Unit = {}, content: @Composable () -> Unit = {}) {
    val composer = currentComposer
    openNode(composer, kind, modifier, configure)
    content()
    composer.endNode()
}

/**
 * The start of EmitNode for callers that hold the composer themselves (the minified entry points
 * of decompiled Java); they end the node with composer.endNode().
 */
fun openNode(composer: Composer, kind: String, modifier: Modifier, configure: LayoutNode.() -> Unit) {
    composer.startReusableNode()
    if (composer.inserting) composer.createNode { LayoutNode(kind) } else composer.useNode()
    val node = (composer as O.p_2).currentNode()
    node.kind = kind
    node.modifier = modifier
    node.configure()
}
