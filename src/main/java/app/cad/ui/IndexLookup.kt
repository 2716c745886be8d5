/*
 * Gives every lazy-list index a null content type, after reading items at that index.
 */
package app.cad.ui

/**
 * Reads the item at the given index; the resulting content type is always null.
 */
class IndexLookup(
    val mode: Int,
    val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
