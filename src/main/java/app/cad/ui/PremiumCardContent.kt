/*
 * Draws a wide card: on the left, a text column with a captioned icon, title, subtitle and a fixed
 * call-to-action line; on the right, a square canvas preview. Callers invoke an instance with the
 * ColumnScope of the column body it fills (the dashboard's renderProductCard). One accent color
 * tints the icons, caption, call-to-action and tile border, while title and subtitle use the
 * shared TextPrimary and TextSecondary colors. The darkTheme flag picks the caption icon and is
 * passed to PreviewDrawing along with the color.
 */
package app.cad.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cad.ui.GridBackgroundPainter as PreviewDrawing
import app.configurator.ConfiguratorUtils.getFullscreenExitIcon as fullscreenExitIcon
import app.ui.configurator.ConfiguratorUi.fullscreenIcon
import app.ui.dashboard.designServicesIcon
import theme.AppColors.TextPrimary
import theme.AppColors.TextSecondary

class PremiumCardContent(
    private val color: Color,
    private val title: String,
    private val subtitle: String,
    private val darkTheme: Boolean,
    private val caption: String,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text column whatever width remains after the 96 dp tile and the
            // 12 dp gap, so the tile keeps its size however long the text is.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Icons here have no content description, so accessibility services skip them
                    // and read only the text.
                    Icon(
                        imageVector = if (darkTheme) designServicesIcon() else fullscreenIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        tint = color
                    )
                    Text(
                        text = caption,
                        color = color,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        letterSpacing = 0.8.sp
                    )
                }
                Text(
                    text = title,
                    color = TextPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = subtitle,
                    color = TextSecondary,
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This label is fixed, not taken from the constructor, so every card shows the
                    // same call-to-action text.
                    Text(
                        text = "Otwórz edytor natywny",
                        color = color,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Icon(
                        imageVector = fullscreenExitIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = color
                    )
                }
            }
            // Preview tile drawn on a canvas
            val shape = RoundedCornerShape(13.dp)
            // Clipping before the background keeps the fill inside the rounded corners, and the
            // border reuses the same 13 dp shape so outline and fill match.
            Box(
                modifier = Modifier
                    .size(96.dp, 96.dp)
                    .clip(shape)
                    .background(Color(0xFF100E0C))
                    .border(BorderStroke(1.dp, color.copy(alpha = 0.35f)), shape),
                contentAlignment = Alignment.Center
            ) {
                // Keyed on darkTheme and color, the draw object is rebuilt only when one of them
                // changes, not on every recomposition.
                val onDraw = remember(darkTheme, color) { PreviewDrawing(color, darkTheme) }
                Canvas(modifier = Modifier.fillMaxSize(), onDraw = onDraw)
            }
        }
    }
}
