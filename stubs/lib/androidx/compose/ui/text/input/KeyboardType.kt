/* Part of the plain Compose stand-in (see README): the kinds of soft keyboard a text field asks for. */
package androidx.compose.ui.text.input

enum class KeyboardType { Text, Number, Decimal, Phone, Email }
