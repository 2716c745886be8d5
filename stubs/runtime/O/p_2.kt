/*
 * Part of the plain Compose stand-in (see README): O.p_2 is the one composer. It keeps a tree of
 * groups whose slots hold remembered values, so state survives a recomposition; emitted layout
 * nodes form the screen tree (LayoutNode). It never skips: every pass recomposes from the root.
 * The one-letter members are the minified names the decompiled code calls.
 */
package O

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.node.LayoutNode

class Group(val key: Int, val dataKey: Any?) {
    val slots = ArrayList<Any?>()
    val children = ArrayList<Group>()
    var node: LayoutNode? = null
}

private class Frame(val group: Group, val inserting: Boolean, val hash: Int, val locals: Locals) {
    var childIndex = 0
    var slotIndex = 0
}

private class Locals(val values: Map<CompositionLocal<*>, Any?>) : CompositionLocalMap {
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: CompositionLocal<T>): T =
        if (values.containsKey(key)) values[key] as T else key.defaultFactory()
}

class p_2(private val root: Group, private val rootNode: LayoutNode) : Composer, runtime.UiComposer {
    /** inserting: the current group is new in this pass. */
    @JvmField
    var O_3 = false

    /** The compound key hash of the current group. */
    @JvmField
    var P_3 = 0

    private val frames = ArrayList<Frame>()
    private val nodes = ArrayList<LayoutNode>()
    private val remembered = ArrayList<RememberObserver>()
    private val forgotten = ArrayList<RememberObserver>()
    private val sideEffects = ArrayList<() -> Unit>()

    /** Composes [content] from the root, then runs the effects the pass remembered or forgot. */
    fun compose(content: (Composer, Int) -> Unit, rootLocals: Map<CompositionLocal<*>, Any?>) {
        frames.clear()
        nodes.clear()
        rootNode.children.clear()
        nodes.add(rootNode)
        frames.add(Frame(root, root.children.isEmpty(), 0, Locals(rootLocals)))
        sync()
        content(this, 0)
        while (frames.size > 1) endGroup()
        trim(frames[0])
        frames.clear()
        forgotten.forEach { it.onForgotten() }
        remembered.forEach { it.onRemembered() }
        sideEffects.forEach { it() }
        forgotten.clear()
        remembered.clear()
        sideEffects.clear()
    }

    /** Forgets everything the composition remembered. */
    fun dispose() {
        root.slots.forEach(::forget)
        root.children.forEach(::disposeGroup)
        root.children.clear()
        forgotten.forEach { it.onForgotten() }
        forgotten.clear()
    }

    /** The layout node being composed (the root outside any node). */
    fun currentNode(): LayoutNode = nodes.last()

    fun recordSideEffect(effect: () -> Unit) {
        sideEffects.add(effect)
    }

    private val frame: Frame get() = frames.last()

    private fun sync() {
        O_3 = frame.inserting
        P_3 = frame.hash
    }

    private fun startGroup(key: Int, dataKey: Any?) {
        val parent = frame
        val siblings = parent.group.children
        var found = -1
        if (!parent.inserting) {
            // Node groups all share one key: one only matches where it stands, never a later node's.
            val end = if (key == NODE) minOf(parent.childIndex + 1, siblings.size) else siblings.size
            for (i in parent.childIndex until end) {
                if (siblings[i].key == key && siblings[i].dataKey == dataKey) {
                    found = i
                    break
                }
            }
        }
        val group: Group
        if (found >= 0) {
            group = siblings.removeAt(found)
            siblings.add(parent.childIndex, group)
        } else {
            group = Group(key, dataKey)
            siblings.add(parent.childIndex, group)
        }
        val hash = (Integer.rotateLeft(parent.hash, 3) xor key) xor (dataKey?.hashCode() ?: 0)
        frames.add(Frame(group, parent.inserting || found < 0, hash, parent.locals))
        sync()
    }

    private fun endGroup() {
        val done = frames.removeAt(frames.size - 1)
        trim(done)
        frame.childIndex++
        sync()
    }

    private fun trim(done: Frame) {
        val group = done.group
        while (group.children.size > done.childIndex) disposeGroup(group.children.removeAt(group.children.size - 1))
        while (group.slots.size > done.slotIndex) forget(group.slots.removeAt(group.slots.size - 1))
    }

    private fun disposeGroup(group: Group) {
        group.slots.forEach(::forget)
        group.children.forEach(::disposeGroup)
    }

    private fun forget(value: Any?) {
        if (value is RememberObserver) forgotten.add(value)
    }

    private fun takeSlot(): Any? {
        val f = frame
        val slots = f.group.slots
        val value = if (f.slotIndex < slots.size) slots[f.slotIndex] else Composer.Empty.also { slots.add(it) }
        f.slotIndex++
        return value
    }

    private fun setSlot(value: Any?) {
        val f = frame
        val old = f.group.slots.set(f.slotIndex - 1, value)
        if (old !== value) {
            forget(old)
            if (value is RememberObserver) remembered.add(value)
        }
    }

    /**
     * This is never true here, whereas the Compose composer reports true when a restartable
     * group's inputs are unchanged. So generated code always takes the branch that composes the
     * body again.
     */
    override val skipping: Boolean get() = false
    override val inserting: Boolean get() = O_3
    override val defaultsInvalid: Boolean get() = true
    override val compoundKeyHash: Int get() = P_3
    override val currentMarker: Int get() = frames.size

    override fun startRestartGroup(key: Int): Composer = also { startGroup(key, null) }
    /**
     * This always returns null, unlike Compose, which returns the group's scope when the group
     * read state. So no restart lambda is ever registered, and every recomposition starts again
     * from the root.
     */
    override fun endRestartGroup(): ScopeUpdateScope? = null.also { endGroup() }
    override fun startReplaceGroup(key: Int) = startGroup(key, null)
    override fun endReplaceGroup() = endGroup()
    override fun startReplaceableGroup(key: Int) = startGroup(key, null)
    override fun endReplaceableGroup() = endGroup()
    override fun startMovableGroup(key: Int, dataKey: Any?) = startGroup(key, dataKey)
    override fun endMovableGroup() = endGroup()
    override fun startDefaults() = startGroup(DEFAULTS, null)
    override fun endDefaults() = endGroup()

    /** skipping, under its minified name. */
    fun C(): Boolean = skipping

    /** skipToGroupEnd, under its minified name. */
    fun Q() = skipToGroupEnd()

    override fun skipToGroupEnd() {
        frame.childIndex = frame.group.children.size
        frame.slotIndex = frame.group.slots.size
    }

    override fun endToMarker(marker: Int) {
        while (frames.size > marker) endGroup()
    }

    override fun joinKey(left: Any?, right: Any?): Any = Pair(left, right)

    override fun changed(value: Any?): Boolean = if (takeSlot() != value) true.also { setSlot(value) } else false
    override fun changed(value: Boolean): Boolean = changed(value as Any?)
    override fun changed(value: Char): Boolean = changed(value as Any?)
    override fun changed(value: Byte): Boolean = changed(value as Any?)
    override fun changed(value: Short): Boolean = changed(value as Any?)
    override fun changed(value: Int): Boolean = changed(value as Any?)
    override fun changed(value: Float): Boolean = changed(value as Any?)
    override fun changed(value: Long): Boolean = changed(value as Any?)
    override fun changed(value: Double): Boolean = changed(value as Any?)
    override fun changedInstance(value: Any?): Boolean = if (takeSlot() !== value) true.also { setSlot(value) } else false
    override fun shouldExecute(parametersChanged: Boolean, flags: Int): Boolean = true

    override fun rememberedValue(): Any? = takeSlot()
    override fun updateRememberedValue(value: Any?) = setSlot(value)

    override fun startNode() = startGroup(NODE, null)
    override fun startReusableNode() = startGroup(NODE, null)

    /**
     * The factory runs and the node is attached at once, whereas Compose records the insertion and
     * lets its applier perform it after the pass.
     */
    override fun <T> createNode(factory: () -> T) {
        val node = factory() as LayoutNode
        frame.group.node = node
        attach(node)
    }

    override fun useNode() {
        // What the node showed in its last pass goes: this pass sets it again (a layout sets no kind).
        val node = frame.group.node ?: LayoutNode().also { frame.group.node = it }
        node.apply { kind = "Layout"; text = null; value = null; checked = null; enabled = true; onClick = null; onValueChange = null; onCheckedChange = null; onDraw = null }
        node.children.clear()
        attach(node)
    }

    private fun attach(node: LayoutNode) {
        nodes.last().children.add(node)
        nodes.add(node)
    }

    override fun endNode() {
        endGroup()
        nodes.removeAt(nodes.size - 1)
    }

    /**
     * The block runs on the current node straight away. Compose records it as a change and applies
     * it to the node later, when the composition's changes are applied.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V, T> apply(value: V, block: T.(V) -> Unit) {
        (nodes.last() as T).block(value)
    }

    override fun <T> consume(key: CompositionLocal<T>): T = frame.locals[key]

    override val currentCompositionLocalMap: CompositionLocalMap get() = frame.locals

    override fun startProviders(values: Array<out ProvidedValue<*>>) {
        startGroup(PROVIDERS, null)
        val merged = HashMap(frame.locals.values)
        for (v in values) merged[v.compositionLocal] = v.value
        val f = frames.removeAt(frames.size - 1)
        frames.add(Frame(f.group, f.inserting, f.hash, Locals(merged)))
    }

    override fun endProviders() = endGroup()

    // The minified member names decompiled code calls.
    fun V(key: Int) = startReplaceGroup(key)
    fun t() = endReplaceGroup()
    fun q(node: Boolean) = if (node) endNode() else endReplaceGroup()
    fun s() = endNode()
    fun X(key: Int): p_2 = also { startRestartGroup(key) }
    fun u(): RestartScope? = endRestartGroup().let { null }
    fun L(): Any? = rememberedValue()
    fun f0(value: Any?) = updateRememberedValue(value)
    fun g(value: Any?): Boolean = changed(value)
    fun e(value: Int): Boolean = changed(value)
    fun c(value: Double): Boolean = changed(value)
    fun d(value: Float): Boolean = changed(value)
    fun h(value: Boolean): Boolean = changed(value)
    fun f(value: Long): Boolean = changed(value)
    fun i(value: Any?): Boolean = changedInstance(value)
    fun Z() = startReusableNode()
    fun m(factory: () -> Any?) = createNode(factory)
    fun i0() = useNode()
    fun B(): Boolean = inserting
    fun n(): CompositionLocalMap = currentCompositionLocalMap
    fun y(): CompositionLocalMap = currentCompositionLocalMap
    fun <T> l(key: CompositionLocal<T>): T = consume(key)

    private companion object {
        const val DEFAULTS = -127
        const val NODE = 125
        const val PROVIDERS = 201
    }
}

/** What the minified endRestartGroup (u()) hands back; the stand-in recomposes from the root, so never one. */
class RestartScope {
    @JvmField
    var d: Any? = null

    fun f(block: Any?) {
        d = block
    }
}
