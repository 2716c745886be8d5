/*
 * Part of the plain Compose stand-in (see README): the live compositions and their recomposition.
 * A state change posts one recomposition of every live composition to the main looper.
 */
package androidx.compose.runtime

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.node.LayoutNode
import java.util.concurrent.CopyOnWriteArraySet

class Composition(
    val root: LayoutNode,
    private val locals: Map<CompositionLocal<*>, Any?>,
    private val onComposed: () -> Unit,
) {
    private val composer = O.p_2(O.Group(0, null), root)
    private var content: ((Composer, Int) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    fun setContent(content: @Composable () -> Unit) {
        this.content = content as (Composer, Int) -> Unit
        Recomposer.compositions.add(this)
        recompose()
    }

    fun recompose() {
        content?.let {
            composer.compose(it, locals)
            onComposed()
        }
    }

    fun dispose() {
        Recomposer.compositions.remove(this)
        content = null
        composer.dispose()
    }
}

object Recomposer {
    internal val compositions = CopyOnWriteArraySet<Composition>()
    private val main by lazy { Handler(Looper.getMainLooper()) }
    private val pass = Runnable { compositions.forEach { it.recompose() } }

    /** Schedules one recomposition pass on the main looper, unless one is already waiting there. */
    fun invalidate() {
        if (compositions.isNotEmpty() && !main.hasCallbacks(pass)) main.post(pass)
    }
}
