/*
 * Part of the plain Compose stand-in (see README): L.v0.a, the minified material3
 * OutlinedTextField that the decompiled Kotlin calls, handing on to the real-named one.
 */
package L

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object v0 {
    @Composable
    fun a(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        label: @Composable (() -> Unit)? = null,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        singleLine: Boolean = false,
        minLines: Int = 1,
        colors: TextFieldColors? = null,
    ) = OutlinedTextField(value, onValueChange, modifier, label = label, singleLine = singleLine, minLines = minLines, colors = colors)
}
