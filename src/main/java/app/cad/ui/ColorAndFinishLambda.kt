/*
 * Draws one of four selection or preview blocks picked by kind: color filter chips with an "all
 * colors" chip, a catalog image preview with caption and status, finish-type chips, and color
 * chips whose clicks go through SelectStringAction. The fields are loosely typed and are
 * reinterpreted for each kind. The general constructor takes kind from the caller, while the two
 * typed constructors fix it at 3 and 2. Chips mark themselves selected by comparing their option
 * with a value held in the selection state or in the object.
 */
package app.cad.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.Serializable
import pl.lanbetix.app.data.model.AiCatalogSpec
import pl.lanbetix.app.data.model.FinishType
import app.cad.ui.UiEventHandlers as SelectStringAction
import app.ui.dashboard.renderSelectableChip as SelectableChip
import coil.compose.AsyncImage
import theme.AppColors.CaptionColor as CaptionTextColor
import theme.AppColors.TextSecondary as StatusTextColor

internal class ColorAndFinishLambda : Function3<Any?, Composer, Int, Unit> {
    /**
     * Per kind, value is the color ArrayList (0), an image URL (1), the current FinishType (2) or
     * a further state holder passed on to SelectStringAction (3).
     */
    private val value: Any?
    private val options: Any?
    private val selection: Any?
    private val kind: Int

    /**
     * The caller must pass a kind whose casts in invoke match the three values given.
     */
    public constructor(
        value: Serializable?,
        options: Any?,
        selection: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.value = value
        this.options = options
        this.selection = selection
    }

    public constructor(
        options: List<String>,
        selection: MutableState<String?>,
        value: MutableState<*>
    ) {
        kind = 3
        this.options = options
        this.selection = selection
        this.value = value
    }

    public constructor(
        options: List<FinishType>,
        value: FinishType,
        selection: MutableState<FinishType>
    ) {
        this.kind = 2
        this.options = options
        this.value = value
        this.selection = selection
    }

    // The body is a composable lambda, run with the composer and change flags this content is
    // invoked with, so the object serves as a composable lambda's block too.
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        (content as ComposableLambda).invoke(p1, p2, p3)
    }

    private val content: @Composable (Any?) -> Unit = { scope ->
        when (kind) {
            0 -> {
                val colors = value as ArrayList<*>
                // A null selection means no color filter, and that is when the "all" chip is shown
                // as selected.
                val selected = selection as MutableState<String?>
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // The count comes from value, not from options, so twelve entries in value
                    // read "Wszystkie kolory (12)" whatever options holds.
                    SelectableChip(
                        "Wszystkie kolory (" + colors.size + ")",
                        selected.value == null,
                        onClick = { selected.value = null }
                    )
                    for (color in options as List<String>) {
                        // Clicking the selected color again leaves it selected; only the "all"
                        // chip clears the filter.
                        SelectableChip(color, selected.value == color, onClick = { selected.value = color })
                    }
                }
            }
            1 -> {
                val imageUrl = value as String?
                val caption = options as String
                val spec = selection as AiCatalogSpec
                // The image is drawn only when a URL is present; the caption and status lines
                // always appear.
                if (imageUrl != null) {
                    AsyncImage(
                        imageUrl,
                        caption,
                        Modifier.fillMaxWidth().height(195.dp).clip(RoundedCornerShape(10.dp)),
                        ContentScale.Crop
                    )
                }
                // A blank or empty caption falls back to the fixed default text.
                Text(
                    caption.ifBlank { "Wizualizacja katalogowa" },
                    color = CaptionTextColor,
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    "Status: ${spec.status} · Dotknij, aby powiększyć",
                    color = StatusTextColor,
                    fontSize = 10.sp,
                    fontFamily = FontFamily.Monospace
                )
            }
            2 -> {
                // The highlight compares against the FinishType stored at construction, not
                // against the state's current value, so it moves only when a new instance is built
                // with the new finish.
                for (finish in options as List<FinishType>) {
                    SelectableChip(
                        finish.label,
                        value as FinishType == finish,
                        onClick = { (selection as MutableState<FinishType>).value = finish }
                    )
                }
            }
            else -> {
                val selected = selection as MutableState<String?>
                for (color in options as List<String>) {
                    // Keyed only on color, so the handler keeps the state holders it captured when
                    // that color first appeared.
                    val onClick = remember(color) {
                        SelectStringAction(color, selected, value as MutableState<*>, 9)
                    }
                    SelectableChip(color, selected.value == color, onClick = onClick)
                }
            }
        }
    }

}
