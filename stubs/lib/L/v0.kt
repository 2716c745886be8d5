/*
 * Part of the plain Compose stand-in (see README): L.v0.a, the minified OutlinedTextField called
 * with the composer by hand: a text field node holding its value and onValueChange, with its label
 * composed inside it (the host finds a field by that label).
 */
package L

import androidx.compose.runtime.Composer

object v0 {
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
