/*
 * Presents an ObjectMap's values as a live Collection view. contains and remove look values up
 * with indexOfValue, so remove deletes only the first entry holding that value. Iteration uses an
 * IndexIterator of kind 1, and add and addAll always throw.
 */
package app.collect;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ValueCollection implements Collection {
    public ValueCollection(ObjectMap o) {
        map = o;
    }

    public final ObjectMap map;

    public final Iterator iterator() {
        return new IndexIterator(map, 1);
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
    public final boolean contains(Object key) {
        return map.indexOfValue(key) >= 0;
    }

    public final boolean containsAll(Collection c) {
        // Each element costs a separate indexOfValue search, and the method returns false at the
        // first value that is missing.
        for (Object key : c) {
            if (!contains(key)) return false;
        }
        return true;
    }

    public final boolean add(Object key) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    public final boolean remove(Object key) {
        ObjectMap o = map;
        int index = o.indexOfValue(key);
        if (index >= 0) {
            o.removeAt(index);
            return true;
        }
        return false;
    }

    public final boolean removeAll(Collection c) {
        boolean modified = false;
        ObjectMap o = map;
        int size = o.size;
        // After a removal, i and the loop bound both step back by one, so slot i is read again
        // after removeAt. For example, with values x, x, y and c holding x, both x entries are
        // removed and y is then checked at position 0.
        for (int i = 0; i < size; i++) {
            Object value = o.valueAt(i);
            if (c.contains(value)) {
                o.removeAt(i--);
                size--;
                modified = true;
            }
        }
        return modified;
    }

    public final boolean retainAll(Collection c) {
        boolean modified = false;
        ObjectMap o = map;
        int size = o.size;
        for (int i = 0; i < size; i++) {
            Object value = o.valueAt(i);
            // Uses the same scheme as removeAll with the test inverted, so entries whose values
            // are absent from c are the ones removed.
            if (!c.contains(value)) {
                o.removeAt(i--);
                size--;
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public final Object[] toArray() {
        ObjectMap o = map;
        int size = o.size;
        Object[] array = new Object[size];
        for (int i = 0; i < size; i++) {
            array[i] = o.valueAt(i);
        }
        return array;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        ObjectMap o = map;
        int size = o.size;
        // A new array of the same component type is made when the given one cannot hold every
        // value. Any extra room gets a null written just after the last value.
        if (array.length < size) {
            Class<?> type = array.getClass().getComponentType();
            array = (Object[]) Array.newInstance(type, size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = o.valueAt(i);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }
}
