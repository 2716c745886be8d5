/*
 * Walks an ObjectMap's keys or values, or an ObjectArray's elements, by position, reading source
 * at index and advancing until index reaches size. size is copied from the source at construction,
 * and only remove() changes it afterwards. remove() deletes the element last returned and is
 * allowed once per next() call.
 */
package app.collect;

import W2.a_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexIterator implements Iterator, a_2 {

    public int index;
    public boolean canRemove;

    // 0: map keys, 1: map values, 2: array elements
    public int kind;
    public int size;

    public Object source;

    @Override
    public final boolean hasNext() {
        return index < this.size;
    }

    public IndexIterator(int size) {
        this.size = size;
    }

    public IndexIterator(ObjectMap map, int kind) {
        this(map.size);
        this.kind = kind;
        this.source = map;
    }

    public IndexIterator(ObjectArray list) {
        this(list.size);
        this.kind = 2;
        this.source = list;
    }

    @Override
    public final Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        int i = index;
        Object value;
        switch (kind) {
            case 0:
                value = ((ObjectMap) source).keyAt(i);
                break;
            case 1:
                value = ((ObjectMap) source).valueAt(i);
                break;
            default:
                // Any kind other than 0 or 1 is read as an ObjectArray.
                value = ((ObjectArray) source).elements[i];
                break;
        }
        // canRemove is set here and cleared by remove(), so remove() twice in a row throws.
        ++index;
        canRemove = true;
        return value;
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("Call next() before removing an element.");
        }
        switch (kind) {
            case 0:
            case 1:
                ((ObjectMap) source).removeAt(--index);
                break;
            default:
                ((ObjectArray) source).removeAt(--index);
                break;
        }
        // size shrinks with the source, so hasNext() stops at the new end.
        --size;
        canRemove = false;
    }
}
