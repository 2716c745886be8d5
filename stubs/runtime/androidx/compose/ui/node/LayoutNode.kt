/*
 * Part of the plain Compose stand-in (see README): one node of the screen tree. A node records
 * what a person would see of it (its kind, text, label, value, icon description) and what they
 * can do with it (its click, value-change and check callbacks); the host prints and drives it.
 */
package androidx.compose.ui.node

import androidx.compose.ui.Modifier

class LayoutNode(var kind: String = "Layout") {
    val children = ArrayList<LayoutNode>()
    var modifier: Modifier = Modifier
    var measurePolicy: Any? = null
    var text: String? = null
    var value: String? = null
    var checked: Boolean? = null
    var enabled: Boolean = true
    var onClick: (() -> Unit)? = null
    var onValueChange: ((String) -> Unit)? = null
    var onCheckedChange: ((Boolean) -> Unit)? = null
    var onDraw: ((android.graphics.Canvas) -> Unit)? = null
}
