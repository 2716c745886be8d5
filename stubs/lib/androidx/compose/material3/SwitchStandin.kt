/* Part of the plain Compose stand-in (see README): material3 Switch, a node the host shows as [x] or [ ]. */
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.EmitNode

class SwitchColors

object SwitchDefaults {
    fun colors(checkedThumbColor: Color = Color.Unspecified, checkedTrackColor: Color = Color.Unspecified, uncheckedTrackColor: Color = Color.Unspecified) = SwitchColors()
}

@Composable
fun Switch(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true, colors: SwitchColors? = null) =
    EmitNode("Switch", modifier, { this.checked = checked; this.onCheckedChange = onCheckedChange; this.enabled = enabled })
