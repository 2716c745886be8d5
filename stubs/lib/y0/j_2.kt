/*
 * Part of the plain Compose stand-in (see README): y0.j_2, the minified ComposeUiNode.Companion
 * that hand-inlined layouts call: the node factory and the setters that O.d_2.S applies to the
 * node being composed (fields for decompiled Java, methods for KotlinResults.kt).
 */
package y0

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode

object j_2 {
    @JvmField
    val b: () -> LayoutNode = { LayoutNode() }

    @JvmField
    val d: (LayoutNode, Any?) -> Unit = { node, modifier -> node.modifier = modifier as Modifier }

    @JvmField
    val e: (LayoutNode, Any?) -> Unit = { _, _ -> }

    @JvmField
    val f: (LayoutNode, Any?) -> Unit = { node, policy -> node.measurePolicy = policy }

    @JvmField
    val g: (LayoutNode, Any?) -> Unit = { _, _ -> }

    val factory get() = b
    val setModifier get() = d
    val setLocals get() = e
    val setMeasurePolicy get() = f
    val setCompositeKeyHash get() = g

    @JvmStatic
    fun a(): () -> LayoutNode = b

    @JvmStatic
    fun b(): (LayoutNode, Any?) -> Unit = g

    @JvmStatic
    fun c(): (LayoutNode, Any?) -> Unit = f

    @JvmStatic
    fun d(): (LayoutNode, Any?) -> Unit = d

    @JvmStatic
    fun e(): (LayoutNode, Any?) -> Unit = e
}
