/*
 * Part of the plain Compose stand-in (see README): L.F0_2, the minified material3 holder: f =
 * IconButton, g = OutlinedButton, b = Button, c = Card, j = cardColors. Colours travel as raw longs.
 */
package L

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.openNode

object F0_2 {
    @JvmStatic
    fun f(onClick: Function0<Any?>, modifier: Any?, enabled: Boolean, colors: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) {
        val on = if (defaulted(defaults, 2)) true else enabled
        node(composer, "Button", modifier, { this.onClick = { onClick() }; this.enabled = on }) { content(content, composer) }
    }

    @JvmStatic
    fun g(onClick: Function0<Any?>, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) {
        val on = if (defaulted(defaults, 2)) true else enabled
        node(composer, "Button", modifier, { this.onClick = { onClick() }; this.enabled = on }) { content(content, composer, androidx.compose.foundation.layout.RowScopeInstance) }
    }

    @JvmStatic
    fun b(onClick: Function0<Any?>, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?, contentPadding: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) {
        val on = if (defaulted(defaults, 2)) true else enabled
        node(composer, "Button", modifier, { this.onClick = { onClick() }; this.enabled = on }) { content(content, composer, androidx.compose.foundation.layout.RowScopeInstance) }
    }

    /**
     * This stub's Card ignores shape, colours, elevation and border, which the material3 Card
     * draws on its surface.
     */
    @JvmStatic
    fun c(modifier: Any?, shape: Any?, colors: Any?, elevation: Any?, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) {
        node(composer, "Card", modifier, {}) { content(content, composer, androidx.compose.foundation.layout.ColumnScopeInstance) }
    }

    /**
     * Returns the long unchanged, whereas material3 cardColors builds a CardColors object.
     */
    @JvmStatic
    fun j(containerColor: Long, composer: Composer): Any = containerColor

    /** SwitchDefaults.colors(checkedTrackColor): the stand-in's switch keeps no colours. */
    @JvmStatic
    fun l(checkedTrackColor: Long, composer: Composer): Any = checkedTrackColor

    /**
     * Thickness and colour are ignored here, whereas the material3 divider draws a line of both.
     */
    @JvmStatic
    fun e(modifier: Modifier?, thickness: Float, color: Color, composer: Composer, changed: Int, default: Int) {
        openNode(composer, "Divider", modifier ?: Modifier) {}
        composer.endNode()
    }

    /** HorizontalDivider with its colour as a raw long, as the decompiled Java passes it. */
    @JvmStatic
    fun e(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) =
        e(modifier, thickness, Color(color), composer, changed, default)
}
