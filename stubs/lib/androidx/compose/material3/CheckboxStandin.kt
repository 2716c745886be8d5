/* Part of the plain Compose stand-in (see README): material3 Checkbox, a node the host shows as [x] or [ ]. */
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.EmitNode

class CheckboxColors

object CheckboxDefaults {
    fun colors(checkedColor: Color = Color.Unspecified, uncheckedColor: Color = Color.Unspecified, checkmarkColor: Color = Color.Unspecified) = CheckboxColors()
}

@Composable
fun Checkbox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true, colors: CheckboxColors? = null) =
    EmitNode("Checkbox", modifier, { this.checked = checked; this.onCheckedChange = onCheckedChange; this.enabled = enabled })
