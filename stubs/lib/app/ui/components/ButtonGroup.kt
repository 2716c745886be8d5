/*
 * Part of the plain Compose stand-in (see README): app.ui.components.ButtonGroup, an invented name
 * under which decompiled Java calls material3's buttons with the composer passed by hand. A
 * default bit set for a parameter gives it its default (enabled = true). ActionButton is an
 * IconButton, MessageHost a SnackbarHost (it shows the current snackbar through its content).
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.openNode

object ButtonGroup {
    @JvmStatic
    fun TextButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: ButtonColors?,
        content: Function3<*, Composer, Int, *>, composer: Composer, changed: Int, default: Int,
    ) {
        openNode(composer, "Button", modifier ?: Modifier) { this.onClick = onClick; this.enabled = enabled || default and 4 != 0 }
        L.content(content, composer, RowScopeInstance)
        composer.endNode()
    }

    /** material3's filled Button; shown like the text button. */
    @JvmStatic
    fun Button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        content: Function3<*, Composer, Int, *>, composer: Composer, changed: Int, default: Int,
    ) = TextButton(onClick, modifier, enabled, null, content, composer, changed, default)

    @JvmStatic
    fun ActionButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: Any?,
        content: Function2<Composer, Int, *>, composer: Composer, changed: Int, default: Int,
    ) {
        openNode(composer, "Button", modifier ?: Modifier) { this.onClick = onClick; this.enabled = enabled || default and 4 != 0 }
        content(composer, 0)
        composer.endNode()
    }

    @JvmStatic
    fun MessageHost(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Function3<*, Composer, Int, *>, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        hostState.currentSnackbarData?.let { (snackbar as Function3<Any?, Composer, Int, Any?>)(it, composer, 0) }
    }
}
