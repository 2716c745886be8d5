/*
 * Part of the plain Compose stand-in (see README): androidx.compose.material3.a_2.a, the minified
 * Switch: a node that is checked or not; the host's tap calls onCheckedChange with the other value.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.openNode

object a_2 {
    @JvmStatic
    fun a(checked: Boolean, onCheckedChange: Function1<Boolean, Any?>?, modifier: Any?, enabled: Boolean, colors: Any?, composer: Composer, changed: Int, defaults: Int) {
        val on = if (defaults and 8 != 0) true else enabled
        openNode(composer, "Switch", (modifier as Modifier?) ?: Modifier) {
            this.checked = checked
            this.enabled = on
            this.onCheckedChange = onCheckedChange?.let { change -> { v: Boolean -> change(v); Unit } }
        }
        composer.endNode()
    }
}
