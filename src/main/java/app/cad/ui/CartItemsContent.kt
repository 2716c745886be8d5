/*
 * Renders one of two views, chosen by the `variant` fixed at construction: a stack of expandable
 * AI request cards, or a full-screen image preview. The two `MutableState<Any?>` holders mean
 * different things per variant. For variant 0 they hold a `List<AiProjectRequest>` and the
 * selected id (a `String` or null); otherwise both hold strings. Click handlers write straight
 * back into these states, so Compose recomposes the view with the new value.
 */
package app.cad.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage as ImagePreview
import theme.AppColors as Palette
import pl.lanbetix.app.data.model.AiProjectRequest

/**
 * Wariant 0: lista zgłoszeń AI z rozwijanym szczegółem wybranego zgłoszenia.
 * Pozostałe warianty: podgląd na pełnym ekranie, w którym [requestsState] trzyma
 * adres obrazu, a [selectedIdState] jego podpis.
 */
class CartItemsContent(
    private val requestsState: MutableState<Any?>,
    private val selectedIdState: MutableState<Any?>,
    private val variant: Int,
) {
    /**
     * As an `invoke` operator, an instance is called like a composable function, for example
     * `content()`, from inside another composable.
     */
    @Composable
    operator fun invoke() {
        // Any value other than 0 falls through to the preview, not only 1.
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                for (request in requestsState.value as List<AiProjectRequest>) {
                    // Only the request whose id equals the stored id counts as selected, so at
                    // most one card is expanded. A null id leaves all cards collapsed.
                    val selected = (selectedIdState.value as String?) == request.id
                    // The click toggles selection. Tapping the expanded card stores null and
                    // collapses it. Tapping another card replaces the id, which collapses the
                    // previous one.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(11.dp))
                            .background(Palette.Card)
                            .border(BorderStroke(1.dp, Palette.CardBorder), RoundedCornerShape(11.dp))
                            .clickable { selectedIdState.value = if (selected) null else request.id }
                            .padding(11.dp),
                    ) {
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Without a title, the first eight characters of the id are shown.
                                // For example, id "a1b2c3d4e5f6" gives "Projekt #a1b2c3d4". Ids
                                // shorter than eight characters appear whole.
                                Text(
                                    text = request.title ?: ("Projekt #" + request.id.take(8)),
                                    color = Palette.TextPrimary,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                                // The arrow points up while the card is expanded and down while it
                                // is collapsed, following the same `selected` flag.
                                Icon(
                                    imageVector = if (selected) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                                    contentDescription = null,
                                    tint = Palette.Accent,
                                )
                            }
                            // A missing product type shows a dash. Only the first ten characters
                            // of `createdAt` are kept, and shorter strings pass through unchanged.
                            Text(
                                text = (request.productType ?: "—") + " · " + request.createdAt.take(10),
                                color = Palette.TextMuted,
                                fontSize = 11.sp,
                                fontFamily = FontFamily.Monospace,
                            )
                            // szczegóły wyceny tylko dla rozwiniętego zgłoszenia
                            if (selected && request.quote != null) {
                                // The quote's `toString` output is cut to 800 characters so a
                                // large quote cannot stretch the card indefinitely.
                                Text(
                                    text = request.quote.toString().take(800),
                                    color = Palette.TextSecondary,
                                    fontSize = 11.sp,
                                    fontFamily = FontFamily.Monospace,
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // The near-opaque background covers whatever lies beneath while still letting a
                // faint trace show through.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Palette.Background.copy(alpha = 0.97f))
                        .padding(16.dp),
                ) {
                    // `ContentScale.Fit` keeps the whole image visible at its own aspect ratio
                    // inside the padded box.
                    ImagePreview(
                        requestsState.value as String,
                        selectedIdState.value as String,
                        Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit,
                    )
                    // Closing only clears the image state; the caption is left unchanged.
                    IconButton(
                        onClick = { requestsState.value = null },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .background(Palette.Surface, RoundedCornerShape(24.dp)),
                    ) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                    // A blank or whitespace-only caption draws no label, so no empty pill appears
                    // at the bottom.
                    if ((selectedIdState.value as String).isNotBlank()) {
                        Text(
                            text = selectedIdState.value as String,
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .background(Palette.Surface.copy(alpha = 0.9f), RoundedCornerShape(10.dp))
                                .padding(horizontal = 14.dp, vertical = 7.dp),
                            color = Palette.TextPrimary,
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }
    }
}
