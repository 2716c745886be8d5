/*
 * Base for a list type that builds java.util.List reads on top of indexOf and listIterator(int),
 * and declares the copy-returning operations that subclasses provide. Membership checks all go
 * through indexOf, both iterator forms delegate to listIterator starting at 0, and bulk appends go
 * through a builder obtained from builder().
 */
package app.util.persistent;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import collections.AbstractList;
import R.SubListView;
import markers.IndexedSource;

public abstract class AbstractPersistentList extends AbstractList implements List, Collection, IndexedSource {
    @Override // java.util.Collection, java.util.List
    public final boolean contains(Object element) {
        // Uses a search through indexOf, where -1 is the only result treated as absent.
        return indexOf(element) != -1;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean containsAll(Collection elements) {
        Iterable iterable = (Iterable) elements;
        // Any list, even an empty one, contains an empty collection, so true comes back without
        // iterating. Otherwise the first element not found ends the scan, which costs up to one
        // indexOf per element.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return true;
        }
        for (Object element : iterable) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    public abstract AbstractPersistentList assoc(int index, Object element);

    public abstract AbstractPersistentList filter(Predicate predicate);

    public abstract AbstractPersistentList minus(int index);

    public abstract AbstractPersistentList plus(Object element);

    // Adds the elements through a builder and returns the built list.
    public AbstractPersistentList plusAll(Collection elements) {
        PersistentVectorBuilder builder = builder();
        builder.addAll(elements);
        return builder.build();
    }

    public abstract AbstractPersistentList replace(int index, Object element);

    public abstract PersistentVectorBuilder builder();

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        // Wraps this list and the two bounds in a SubListView.
        return new SubListView(this, fromIndex, toIndex);
    }

    public AbstractPersistentList() {
        super(0);
    }
}
