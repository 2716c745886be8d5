/*
 * Part of the plain Compose stand-in (see README): the Android view that hosts a composition. It
 * holds the root of the screen tree and draws the tree's Canvas nodes onto the view's canvas.
 */
package androidx.compose.ui.platform

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.node.LayoutNode

val LocalContext = staticCompositionLocalOf<Context> { error("No context in this composition") }

class ComposeView(context: Context) : View(context) {
    val root = LayoutNode("Screen")
    private val composition = Composition(root, mapOf(LocalContext to context)) { invalidate() }

    fun setContent(content: @Composable () -> Unit) = composition.setContent(content)

    fun disposeComposition() = composition.dispose()

    override fun onDraw(canvas: Canvas) {
        fun draw(node: LayoutNode) {
            node.onDraw?.invoke(canvas)
            node.children.forEach(::draw)
        }
        draw(root)
    }
}
