/*
 * The host's part of the Compose stand-in (see README): what a person at the device does. It
 * prints the screen tree as text, one visible thing a line, finds a node by its text to tap it or
 * to type into the field it labels, and lets the main looper and background work settle.
 */
package host

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.ClickableElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputElement
import androidx.compose.ui.input.pointer.PointerInputScope
import java.io.File
import java.util.WeakHashMap
import androidx.compose.ui.node.LayoutNode
import java.time.Duration
import org.robolectric.Shadows.shadowOf

object Screen {
    fun root(activity: Activity): LayoutNode = (activity as ComponentActivity).composeView!!.root.also { lastRoot = it }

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
            node.kind == "Canvas" -> "[canvas ${CANVAS_WIDTH}x$CANVAS_HEIGHT]"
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

    /** Canvases are drawn, pressed and dragged at this size in pixels (the stand-in has no layout). */
    const val CANVAS_WIDTH = 1080
    const val CANVAS_HEIGHT = 720
    private val frames = WeakHashMap<LayoutNode, Bitmap>()

    private fun canvases(root: LayoutNode): List<LayoutNode> =
        (if (root.onDraw != null) listOf(root) else emptyList()) + root.children.flatMap { canvases(it) }

    /** Draws each canvas on screen into its own bitmap, as a device draws a frame. */
    fun frame(root: LayoutNode): List<Bitmap> = canvases(root).map { node ->
        frames.getOrPut(node) { Bitmap.createBitmap(CANVAS_WIDTH, CANVAS_HEIGHT, Bitmap.Config.ARGB_8888) }.also {
            it.eraseColor(android.graphics.Color.WHITE)
            node.onDraw!!(android.graphics.Canvas(it))
        }
    }

    /** Saves the canvases on screen, as they are drawn, one under the other, as a PNG file. */
    fun draw(root: LayoutNode, file: File) {
        val shown = frame(root).ifEmpty { error("No canvas on screen") }
        val sheet = Bitmap.createBitmap(CANVAS_WIDTH, CANVAS_HEIGHT * shown.size, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(sheet)
        shown.forEachIndexed { i, bitmap -> canvas.drawBitmap(bitmap, 0f, (i * CANVAS_HEIGHT).toFloat(), null) }
        file.outputStream().use { sheet.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The pointer input of the first canvas on screen that takes it. */
    private fun pointer(root: LayoutNode): PointerInputScope {
        val node = path(root) { n -> n.modifier.foldIn(false) { found, e -> found || e is PointerInputElement } }?.last()
            ?: error("Nothing on screen takes a press or a drag")
        return PointerInputScope.of(node.modifier)
    }

    /** A finger pressed and lifted at (x, y) of the canvas. */
    fun press(root: LayoutNode, x: Float, y: Float) {
        pointer(root).taps.forEach { it(Offset(x, y)) }
    }

    /** A finger pressed at (x1, y1), moved in ten even steps to (x2, y2) and lifted. */
    fun drag(root: LayoutNode, x1: Float, y1: Float, x2: Float, y2: Float) {
        val scope = pointer(root)
        val steps = 10
        val step = Offset((x2 - x1) / steps, (y2 - y1) / steps)
        scope.dragStarts.forEach { it(Offset(x1, y1)) }
        var at = Offset(x1, y1)
        repeat(steps) {
            val next = at + step
            scope.drags.forEach { it(PointerInputChange(next, at), step) }
            scope.transforms.forEach { it(next, step, 1f, 0f) }
            at = next
            settle(50)
        }
        scope.dragEnds.forEach { it() }
    }

    /** Two fingers spread (factor > 1) or pinched (< 1) about (x, y), without moving. */
    fun pinch(root: LayoutNode, x: Float, y: Float, factor: Float) {
        pointer(root).transforms.forEach { it(Offset(x, y), Offset(0f, 0f), factor, 0f) }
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
        lastRoot?.let { frame(it); looper.idle() }
    }

    /** The screen last printed or driven, whose canvases settle draws. */
    private var lastRoot: LayoutNode? = null
}
