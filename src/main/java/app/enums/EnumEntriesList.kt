/*
 * Presents an array of enum constants as a read-only, serializable list that also implements
 * EnumEntries. Size and get read the array directly. The lookups assume that the constant with
 * ordinal i sits at index i, and a constant found anywhere else counts as absent.
 */
package app.enums

import java.io.Serializable
import kotlin.enums.EnumEntries

class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        val size = entries.size
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        // Check that the entry at the specified index is the element being searched,
        // this avoid a linear search
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) === element
    }

    override fun indexOf(element: T): Int {
        // Check that the entry at the specified index is the element being searched for,
        // this avoid a linear search
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each constant can sit only at its own ordinal, so its first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
