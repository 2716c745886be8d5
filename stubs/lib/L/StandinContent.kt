/*
 * Part of the plain Compose stand-in (see README): how the minified material3 entry points (L.*)
 * run the content lambdas decompiled code hands them: a composable lambda with no receiver is a
 * (Composer, Int) function, one with a RowScope/ColumnScope receiver takes the scope first. A bit
 * set in a call's defaults mask means that parameter was not given (so `enabled` is true).
 */
package L

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.openNode

@Suppress("UNCHECKED_CAST")
internal fun content(content: Any?, composer: Composer, scope: Any? = null) {
    when {
        content == null -> {}
        // A composable lambda is every FunctionN at once, so its arity comes from the caller.
        scope != null && content is ComposableLambda -> content.invoke(scope, composer, 0)
        content is ComposableLambda -> content.invoke(composer, 0)
        scope != null && content is Function3<*, *, *, *> -> (content as Function3<Any?, Composer, Int, Any?>)(scope, composer, 0)
        else -> (content as Function2<Composer, Int, Any?>)(composer, 0)
    }
}

internal fun defaulted(defaults: Int, index: Int) = defaults and (1 shl index) != 0

@Suppress("UNCHECKED_CAST")
internal fun node(composer: Composer, kind: String, modifier: Any?, configure: LayoutNode.() -> Unit, body: () -> Unit = {}) {
    openNode(composer, kind, (modifier as Modifier?) ?: Modifier, configure)
    body()
    composer.endNode()
}

