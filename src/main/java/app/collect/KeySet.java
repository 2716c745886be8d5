/*
 * Presents an ObjectMap's keys as a live Set view. Reads, removals and clear act directly on the
 * map, while add and addAll always throw. Iteration uses an IndexIterator of kind 0, and the array
 * conversions read keys by position with keyAt from 0 to size minus 1.
 */
package app.collect;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySet implements Set {
    public KeySet(ObjectMap o) {
        map = o;
    }

    public final ObjectMap map;

    public final Iterator iterator() {
        return new IndexIterator(map, 0);
    }

    public final int size() {
        return map.size;
    }

    public final boolean isEmpty() {
        return map.isEmpty();
    }

    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object value) {
        return map.containsKey(value);
    }

    public final boolean containsAll(Collection c) {
        return map.containsAllKeys(c);
    }

    public final boolean equals(Object object) {
        ObjectMap o;
        if (this == object) {
            return true;
        } else if (object instanceof Set) {
            Set c = (Set) object;
            o = map;
            try {
                // The two sets are equal when they have the same size and the map holds every
                // element of the other set. A NullPointerException or ClassCastException thrown
                // during that check counts as not equal.
                if (o.size == c.size() && o.containsAllKeys(c)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    public final int hashCode() {
        int hash = 0;
        ObjectMap o = map;
        // Sums the key hashes and counts null as 0, so this set's hash does not depend on key
        // order.
        for (int i = o.size - 1; i >= 0; --i) {
            Object key = o.keyAt(i);
            hash += key == null ? 0 : key.hashCode();
        }
        return hash;
    }

    public final boolean add(Object key) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    public final boolean remove(Object key) {
        ObjectMap o = map;
        // A negative index from indexOfKey means the key is absent, and then the map is left
        // unchanged.
        int index = o.indexOfKey(key);
        if (index >= 0) {
            o.removeAt(index);
            return true;
        }
        return false;
    }

    public final boolean removeAll(Collection c) {
        return map.removeAllKeys(c);
    }

    public final boolean retainAll(Collection c) {
        ObjectMap o = map;
        int oldSize = o.size;
        // Walks from the last position down, so a removal at i never changes which positions are
        // still to be visited. The result compares the map size before and after the loop.
        for (int i = oldSize - 1; i >= 0; --i) {
            if (!c.contains(o.keyAt(i))) o.removeAt(i);
        }
        int newSize = o.size;
        return oldSize != newSize;
    }

    @Override
    public final Object[] toArray() {
        ObjectMap o = map;
        int size = o.size;
        Object[] array = new Object[size];
        for (int i = 0; i < size; i++) {
            array[i] = o.keyAt(i);
        }
        return array;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        ObjectMap o = map;
        int size = o.size;
        // If the given array is too small, a new array of the same component type and exact size
        // is allocated and filled instead.
        if (array.length < size) {
            Class<?> type = array.getClass().getComponentType();
            array = (Object[]) Array.newInstance(type, size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = o.keyAt(i);
        }
        // When the array has room to spare, the slot just after the last key is set to null, as
        // the Collection contract asks.
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }
}
