/*
 * Part of the plain Compose stand-in (see README): observable list and map; every change schedules
 * a recomposition.
 */
package androidx.compose.runtime.snapshots

import androidx.compose.runtime.Recomposer

class SnapshotStateList<T> : AbstractMutableList<T>(), RandomAccess, Y.ConfigItemList<T> {
    private val items = ArrayList<T>()

    override val size: Int get() = items.size

    override fun get(index: Int): T = items[index]

    override fun add(index: Int, element: T) {
        items.add(index, element)
        Recomposer.invalidate()
    }

    override fun removeAt(index: Int): T = items.removeAt(index).also { Recomposer.invalidate() }

    override fun set(index: Int, element: T): T = items.set(index, element).also { Recomposer.invalidate() }

    fun toList(): List<T> = ArrayList(items)
}

class SnapshotStateMap<K, V> : AbstractMutableMap<K, V>() {
    private val map = LinkedHashMap<K, V>()

    /**
     * Changes made through these entries or their iterator reach the map without calling
     * Recomposer.invalidate. Real Compose differs: its entry set records such changes as state
     * writes.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = map.entries

    override fun put(key: K, value: V): V? = map.put(key, value).also { Recomposer.invalidate() }

    override fun remove(key: K): V? = map.remove(key).also { Recomposer.invalidate() }

    override fun clear() {
        map.clear()
        Recomposer.invalidate()
    }
}
