/*
 * Small text helpers that the decompiled code calls out of line.
 */
package app.ui.util

import androidx.compose.runtime.MutableState

object ComposeUtils {
    /** The builder's text with [text] and [suffix] appended. */
    @JvmStatic
    fun appendSuffix(builder: StringBuilder, text: String?, suffix: String): String = builder.append(text).append(suffix).toString()

    /** [first] followed by [second]. */
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    /** Hands [prefix] followed by [value] to [show]. */
    @JvmStatic
    fun showMessage(prefix: String, value: String?, show: (String) -> Unit) = show(prefix + value)

    /** Sets [state] to [value]. */
    @JvmStatic
    fun setChecked(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** Hands the message sink the prefix followed by the error's message, if it has one. */
    @JvmStatic
    fun reportError(prefix: String, message: String?, sink: (String) -> Unit) = sink(prefix + (message ?: ""))
}
