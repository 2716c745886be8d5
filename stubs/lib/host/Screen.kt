/*
 * The host's part of the Compose stand-in (see README): what a person at the device does. It
 * prints the screen tree as text, one visible thing a line, finds a node by its text to tap it or
 * to type into the field it labels, and lets the main looper and background work settle.
 */
package host

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.ClickableElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import java.time.Duration
import org.robolectric.Shadows.shadowOf

object Screen {
    fun root(activity: Activity): LayoutNode = (activity as ComponentActivity).composeView!!.root

    private fun clickable(node: LayoutNode): (() -> Unit)? =
        node.onClick ?: node.modifier.foldIn<ClickableElement?>(null) { found, e -> found ?: (e as? ClickableElement)?.takeIf { it.enabled } }?.onClick

    private fun describe(node: LayoutNode): String? {
        val tap = if (clickable(node) != null && node.enabled) "[tap] " else ""
        return when {
            node.kind == "TextField" -> "[field] ${label(node) ?: ""} = \"${node.value}\"" + if (node.enabled) "" else " (disabled)"
            node.checked != null -> "[${if (node.checked == true) "x" else " "}] ${label(node) ?: ""}"
            node.kind == "Text" -> "$tap\"${node.text}\""
            node.kind == "Icon" -> node.text?.let { "$tap(icon: $it)" }
            node.kind == "Progress" -> "(loading…)"
            node.kind == "Snackbar" -> "(message)"
            node.kind == "Button" -> if (node.enabled) "[button]" else "[button, disabled]"
            tap.isNotEmpty() -> "[tap]"
            else -> null
        }
    }

    private fun label(node: LayoutNode): String? = node.children.firstNotNullOfOrNull { it.text ?: label(it) }

    /** The screen as text: one line a visible node, indented under the one that holds it. */
    fun dump(root: LayoutNode): String = buildString {
        fun walk(node: LayoutNode, depth: Int) {
            val line = describe(node)
            if (line != null) append("  ".repeat(depth)).append(line).append('\n')
            if (node.kind != "TextField" && node.checked == null) node.children.forEach { walk(it, if (line != null) depth + 1 else depth) }
        }
        walk(root, 0)
    }

    private fun path(root: LayoutNode, match: (LayoutNode) -> Boolean): List<LayoutNode>? {
        if (match(root)) return listOf(root)
        for (child in root.children) path(child, match)?.let { return listOf(root) + it }
        return null
    }

    private fun pathToText(root: LayoutNode, text: String): List<LayoutNode>? =
        path(root) { it.text == text } ?: path(root) { it.text?.contains(text, ignoreCase = true) == true }

    /** Taps the nearest tappable node that holds the given text. */
    fun tap(root: LayoutNode, text: String) {
        val found = pathToText(root, text) ?: error("Nothing on screen says \"$text\"")
        val target = found.asReversed().firstOrNull { clickable(it) != null && it.enabled }
            ?: found.asReversed().flatMap { listOf(it) + it.children }.firstNotNullOfOrNull { n -> n.onCheckedChange?.let { change -> { change(n.checked != true) } } }?.let { it(); return }
            ?: error("\"$text\" can't be tapped")
        clickable(target)!!()
    }

    /** Types into the field labelled with the given text, replacing what it holds. */
    fun type(root: LayoutNode, label: String, value: String) {
        val found = path(root) { it.kind == "TextField" && (label(it)?.contains(label, ignoreCase = true) == true) }
            ?: error("No field labelled \"$label\"")
        found.last().onValueChange!!(value)
    }

    /** Settles until the printed screen meets [until], for at most [seconds] of real time; returns it. */
    fun waitFor(root: LayoutNode, seconds: Int = 10, until: (String) -> Boolean): String {
        val end = System.nanoTime() + seconds * 1_000_000_000L
        while (true) {
            settle(100)
            val shown = dump(root)
            if (until(shown)) return shown
            check(System.nanoTime() < end) { "The screen never got there:\n$shown" }
        }
    }

    /** Runs what the main looper has due, letting background work and ~[millis] of clock pass. */
    fun settle(millis: Long = 300) {
        val looper = shadowOf(Looper.getMainLooper())
        var waited = 0L
        while (waited < millis) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
            waited += 50
        }
        looper.idle()
    }
}
