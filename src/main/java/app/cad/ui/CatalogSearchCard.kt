/*
 * Renders a catalog header whose right-hand text toggles searchVisible, then a horizontally
 * scrolling row of chips built from options, then a text field with an OK button that appears only
 * while searchVisible is true. A chip click goes through UiEventHandlers kind 6, which writes the
 * chip key into selectedValue and then passes it to onSelect. OK passes whatever text
 * selectedValue currently holds to onSelect. searchVisible and selectedValue belong to the caller,
 * so they outlive recomposition and are shared with the caller's other UI. invoke emits its rows
 * directly, with no wrapping layout, so the enclosing composable arranges them.
 */
package app.cad.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.dashboard.PrimaryButton as renderActionButton
import app.ui.dashboard.renderSelectableChip
import app.ui.dashboard.searchFieldColors
import theme.AppColors.CaptionColor
import theme.AppColors.ProgressColor
import theme.AppColors.StatusIconColor
import theme.AppColors.SubtitleColor

/**
 * Card content with the active catalog header, a row of slug chips and an
 * optional slug input confirmed with "OK".
 */
class CatalogSearchCard(
    val title: String?,
    val busy: Boolean,
    val searchVisible: MutableState<Boolean>,
    val options: List<Pair<String, String>>,
    val selectedKey: String?,
    val selectedValue: MutableState<String>,
    val onSelect: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = x.i_2.e,
            verticalAlignment = a0.b_2.o,
        ) {
            Row(
                Modifier,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = a0.b_2.o,
            ) {
                // While busy, a 14 dp spinner takes the place of the status icon in the same spot
                // in the header.
                if (busy) {
                    CircularProgressIndicator(Modifier.size(14.dp), color = ProgressColor, strokeWidth = 2.dp)
                } else {
                    Icon(q0.c_2.E(), contentDescription = null, modifier = Modifier.size(15.dp), tint = StatusIconColor)
                }
                Text(
                    "AKTYWNY ZAK\u0141AD",
                    color = CaptionColor,
                    fontSize = 10.sp,
                    fontWeight = M0.k_2.j,
                    fontFamily = M0.p_2.c,
                    letterSpacing = 1.sp,
                )
            }
            // Because the label reads searchVisible.value, it recomposes whenever the toggle
            // flips.
            val value2: String =
                if (!searchVisible.value) {
                    "Wpisz slug \u25be"
                } else {
                    "Ukryj szukaj"
                }
            // With no keys, one lambda is kept across recompositions. It captures the
            // searchVisible object from the first composition and reads its value at click time.
            val value3 = remember {
                { searchVisible.value = !searchVisible.value }
            }
            Text(
                value2,
                Modifier.clickable(onClick = value3),
                color = CaptionColor,
                fontSize = 11.sp,
                fontFamily = M0.p_2.c,
            )
        }
        // A null title skips the subtitle entirely, while an empty string would still emit an
        // empty Text.
        if (title != null) {
            Text(title, color = SubtitleColor, fontSize = 12.sp)
        }
        // Horizontal scrolling lets any number of chips run past the card width instead of
        // wrapping.
        Row(
            Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = a0.b_2.n,
        ) {
            // Each pair's first element is the key, which is compared with selectedKey and sent on
            // click; the second is the chip text. For example, ("abc", "Abc") shows "Abc" and is
            // marked selected when selectedKey == "abc".
            for (comparison in options) {
                val key2 = comparison.first
                val text = comparison.second
                // The handler is rebuilt only when selectedValue, the key or onSelect changes. The
                // selected mark follows selectedKey, not selectedValue.
                val onClick = remember(selectedValue, key2, onSelect) {
                    UiEventHandlers(key2, onSelect, selectedValue)
                }
                renderSelectableChip(text, selectedKey == key2, onClick)
            }
        }
        if (searchVisible.value) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = a0.b_2.o,
            ) {
                val colors = searchFieldColors()
                // Every keystroke is written into selectedValue, but nothing reaches onSelect
                // until OK is pressed.
                val onValue = remember(selectedValue) {
                    { value: String -> selectedValue.value = value }
                }
                OutlinedTextField(
                    value = selectedValue.value,
                    onValueChange = onValue,
                    modifier = Modifier.weight(1f),
                    label = SearchFieldSlots.label,
                    placeholder = SearchFieldSlots.placeholder,
                    singleLine = true,
                    colors = colors,
                )
                // selectedValue.value is read at click time, so OK sends the text exactly as
                // typed, including empty or untrimmed input.
                val confirm = remember(selectedValue, onSelect) {
                    { onSelect(selectedValue.value) }
                }
                renderActionButton("OK", confirm)
            }
        }
    }
}
