/* Part of the plain Compose stand-in (see README): how a text field shows its value; the host prints a password field's value as dots. */
package androidx.compose.ui.text.input

open class VisualTransformation {
    open fun show(text: String): String = text

    companion object {
        val None = VisualTransformation()
    }
}

class PasswordVisualTransformation(val mask: Char = '\u2022') : VisualTransformation() {
    override fun show(text: String): String = mask.toString().repeat(text.length)
}
