/*
 * The account screens' own pieces of the UI kit, beside the dashboard's PrimaryButton: the
 * outlined secondary button, the segmented selector of the sign-in tabs and methods, the sign-in
 * fields' colours and the workshop panel's icon.
 */
package app.ui.dashboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.MarkEmailRead
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/** The outlined button beside the main one. */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Any?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    contentColor: Color = AppColors.TextPrimary,
) {
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = contentColor),
        border = BorderStroke(1.dp, AppColors.Outline),
    ) {
        if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = contentColor)
        Text(text, color = contentColor, fontSize = 13.sp)
    }
}

/** A full-width settings row; a destructive one is drawn in the error colour. */
@Composable
fun SettingsButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, isDestructive: Boolean = false, icon: ImageVector? = null) =
    SecondaryButton(text, onClick, modifier, icon = icon, contentColor = if (isDestructive) AppColors.error else AppColors.TextPrimary)

/** One row of options of which [selectedIndex] is chosen; a tap hands the option's index to [onSelect]. */
@Composable
fun SegmentedSelector(options: List<String>, selectedIndex: Int, onSelect: (Int) -> Any?, modifier: Modifier? = null) {
    Row((modifier ?: Modifier).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        options.forEachIndexed { index, option ->
            renderSelectableChip(option, index == selectedIndex, { onSelect(index) }, Modifier.weight(1f))
        }
    }
}

/** Colours of the sign-in fields. */
@Composable
fun premiumTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = AppColors.TextPrimary,
    unfocusedTextColor = AppColors.TextPrimary,
    cursorColor = AppColors.Accent,
    focusedBorderColor = AppColors.Accent,
    unfocusedBorderColor = AppColors.Outline,
)

/** The workshop panel's icon. */
fun workshopIcon(): ImageVector = Icons.Filled.AdminPanelSettings

/** The sign-in form's icons and header weight. */
val LoginIcon: ImageVector get() = Icons.AutoMirrored.Filled.Login
val NewAccountIcon: ImageVector get() = Icons.Filled.PersonAdd
val EmailConfirmedIcon: ImageVector get() = Icons.Filled.MarkEmailRead
val SectionHeaderFontWeight = FontWeight.Bold
