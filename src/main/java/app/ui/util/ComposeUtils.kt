/*
 * Small text helpers that the decompiled code calls out of line.
 */
package app.ui.util

object ComposeUtils {
    /** The builder's text with [text] and [suffix] appended. */
    @JvmStatic
    fun appendSuffix(builder: StringBuilder, text: String?, suffix: String): String = builder.append(text).append(suffix).toString()

    /** Hands the message sink the prefix followed by the error's message, if it has one. */
    @JvmStatic
    fun reportError(prefix: String, message: String?, sink: (String) -> Unit) = sink(prefix + (message ?: ""))
}
