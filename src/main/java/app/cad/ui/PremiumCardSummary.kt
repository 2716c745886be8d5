/*
 * Card summary content placed inside a caller's column: a top row with a tinted icon badge at the
 * start and a small caption at the end, then a bold heading and a smaller detail line. One
 * accentColor tints the badge fill, border, icon and caption at different alphas, so the card
 * reads in a single hue. All text comes straight from the constructor values; nothing is formatted
 * or truncated here.
 */
package app.cad.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

class PremiumCardSummary(
    val heading: String,
    val detail: String,
    val accentColor: Color,
    val caption: String,
    val icon: ImageVector,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        scope.run {
            // SpaceBetween pushes the badge to the start edge and the caption to the end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tinted icon badge
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(accentColor.copy(alpha = 0.16f))
                        .border(
                            BorderStroke(1.dp, accentColor.copy(alpha = 0.35f)),
                            RoundedCornerShape(10.dp),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // Clip comes before background so the 16% fill follows the 10 dp rounded
                    // shape. The border uses the same shape at 35% alpha, and this 20 dp icon sits
                    // centered in the 36 dp box at full accent strength.
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = accentColor,
                    )
                }
                // The caption is 9 sp, bold and monospace, in the accent colour, so it reads as a
                // small tag opposite the badge.
                Text(
                    text = caption,
                    color = accentColor,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace,
                )
            }
            // Heading and detail are emitted in the column scope, so they stack under the top row.
            // The heading keeps titleMedium but forces bold over the style's own weight.
            Text(
                text = heading,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                color = AppColors.titleColor,
            )
            // 11 sp text with a 15 sp line height keeps wrapped lines compact; the colour comes
            // from detailColor, not the accent.
            Text(
                text = detail,
                color = AppColors.detailColor,
                fontSize = 11.sp,
                lineHeight = 15.sp,
            )
        }
    }
}
