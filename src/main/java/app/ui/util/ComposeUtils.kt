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

    /** The parts one after another (the decompiled cards' string templates). */
    @JvmStatic
    fun concat2(first: String, second: String): String = first + second

    @JvmStatic
    fun concat3(first: String, second: String, third: String): String = first + second + third

    @JvmStatic
    fun concat5(first: String, second: Any?, third: String, fourth: Any?, fifth: String): String = "$first$second$third$fourth$fifth"

    @JvmStatic
    fun concatNumber(prefix: String, value: Number, suffix: String): String = "$prefix$value$suffix"

    @JvmStatic
    fun concatInt(prefix: String, value: Int): String = "$prefix$value"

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
