/* Part of the plain Compose stand-in (see README): keyboard options of a text field (no keyboard here). */
package androidx.compose.foundation.text

import androidx.compose.ui.text.input.KeyboardType

class KeyboardOptions(val keyboardType: KeyboardType = KeyboardType.Text) {
    companion object {
        val Default = KeyboardOptions()
    }
}
