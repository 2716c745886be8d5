/*
 * Part of the plain Compose stand-in (see README): Updater, which applies a node setter to the node
 * being composed (the same as O.d_2.S, its minified name).
 */
package androidx.compose.runtime

import androidx.compose.ui.node.LayoutNode

class Updater<T>(val composer: Composer) {
    fun <V> set(value: V, block: (LayoutNode, V) -> Unit) = composer.apply(value, block)
}
