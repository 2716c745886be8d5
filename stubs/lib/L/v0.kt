/*
 * Part of the plain Compose stand-in (see README): L.v0.a, the minified material3
 * OutlinedTextField. Decompiled Kotlin calls it two ways: with named arguments from a composable
 * (handing on to the real-named one), and with the composer passed by hand (a text field node
 * holding its value and onValueChange, with its label composed inside it).
 */
package L

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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

    @JvmStatic
    fun a(
        value: String, onValueChange: Function1<String, Any?>, modifier: Any?, enabled: Boolean, textStyle: Any?, label: Any?,
        placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, supportingText: Any?, singleLine: Boolean, maxLines: Int, minLines: Int,
        keyboardOptions: Any?, colors: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val on = if (defaulted(defaults, 3)) true else enabled
        node(composer, "TextField", modifier, { this.value = value; this.onValueChange = { onValueChange(it) }; this.enabled = on }) {
            content(label, composer)
        }
    }
}
