/*
 * Part of the plain Compose stand-in (see README): a modifier is a chain of elements; the host
 * reads the clickable ones.
 */
package androidx.compose.ui

interface Modifier {
    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R

    infix fun then(other: Modifier): Modifier = if (other === Modifier) this else CombinedModifier(this, other)

    interface Element : a0.o_2 {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = operation(initial, this)
    }

    companion object : a0.o_2 {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = initial
        override infix fun then(other: Modifier): Modifier = other
        override fun toString() = "Modifier"
    }
}

class CombinedModifier(private val outer: Modifier, private val inner: Modifier) : a0.o_2 {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)
}

/** A modifier element a person can click. */
class ClickableElement(val enabled: Boolean, val onClick: () -> Unit) : Modifier.Element

/** A modifier element that only tells the layout something; the stand-in keeps no layout. */
class LayoutElement(val name: String) : Modifier.Element
