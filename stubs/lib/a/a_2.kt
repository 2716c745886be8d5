/*
 * Part of the plain Compose stand-in (see README): a.a_2, a merged minified holder: E = FontWeight.Bold, G = the lock icon,
 * z = Modifier.clip(shape).
 */
package a

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.openNode

object a_2 {
    @JvmStatic
    fun E(): FontWeight = FontWeight.Bold

    @JvmStatic
    fun G(): ImageVector = androidx.compose.material.icons.standInIcon("Filled.Lock")

    @JvmStatic
    fun z(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    @JvmStatic
    fun n(text: String, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, loading: Boolean, color: h0.x_2?, icon: ImageVector?, composer: Composer, changed: Int, default: Int) =
        button(text, onClick, modifier, if (default and 8 != 0) true else enabled, icon, composer)

    @JvmStatic
    fun l(text: String, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, loading: Boolean, icon: ImageVector?, composer: Composer, changed: Int, default: Int) =
        button(text, onClick, modifier, if (default and 8 != 0) true else enabled, icon, composer)

    private fun button(text: String, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, icon: ImageVector?, composer: Composer) {
        openNode(composer, "Button", modifier ?: Modifier) { this.onClick = onClick; this.enabled = enabled }
        if (icon != null) {
            openNode(composer, "Icon", Modifier) { this.text = null }
            composer.endNode()
        }
        openNode(composer, "Text", Modifier) { this.text = text }
        composer.endNode()
        composer.endNode()
    }
}
