/*
 * Card header composed inside a caller's column: a full-width clickable row with a title and a
 * toggle icon, followed by the card body when open. The single showIcon flag drives both the icon
 * choice and whether the body is composed, so the two always change together.
 */
package app.cad.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cad.common.expandIcon
import app.cad.icons.collapseIcon
import app.cad.theme.AppColors

class PremiumCardHeader(
    val onClick: () -> Unit,
    val showIcon: Boolean,
    val trailingContent: @Composable () -> Unit,
    val title: String,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        scope.run {
            // The whole row is the tap target, not just the icon; the icon has a null content
            // description, so only the title carries text.
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    color = AppColors.titleColor,
                )
                Icon(
                    imageVector = if (showIcon) collapseIcon() else expandIcon(),
                    contentDescription = null,
                    tint = AppColors.iconTint,
                )
            }
            // Body is only shown while the card is expanded
            if (showIcon) {
                // This is composed in the column scope, so it stacks below the row rather than
                // inside it.
                trailingContent()
            }
        }
    }
}
