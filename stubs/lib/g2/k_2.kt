/*
 * Stand-in for g2.k_2.e, the minified Canvas(modifier, onDraw), its onDraw a function of the
 * DrawScope.
 */
package g2

object k_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun e(modifier: androidx.compose.ui.Modifier, onDraw: Function1<*, *>, composer: androidx.compose.runtime.Composer, changed: Int) {
        androidx.compose.ui.node.openNode(composer, "Canvas", modifier) {
            this.onDraw = { canvas -> (onDraw as Function1<androidx.compose.ui.graphics.drawscope.DrawScope, Any?>)(androidx.compose.ui.graphics.drawscope.DrawScope(canvas)) }
        }
        composer.endNode()
    }
}
