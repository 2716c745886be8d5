/*
 * renderOptionChip: the app's secondary action, a full-width outlined button with an optional
 * icon (the PDF and "new estimate" actions of the configurator, Qstal and admin screens).
 */
package app.ui.dashboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import theme.AppColors

/** An outlined action button; [selected] draws its border in the accent colour. */
@Composable
fun renderOptionChip(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    containerColor: Color = Color.Unspecified,
    icon: ImageVector? = null,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.outlinedButtonColors(containerColor = containerColor, contentColor = AppColors.TextPrimary),
        border = BorderStroke(1.dp, if (selected) AppColors.Accent else AppColors.Outline),
    ) {
        if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
        Text(label)
    }
}
