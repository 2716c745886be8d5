/*
 * A two-way list iterator over a PersistentVectorBuilder, whose elements sit partly in a trie
 * under root and partly in a tail array. Reads go through a TrieIterator inside the trie part and
 * index the tail directly past it. add, remove and set write through the builder, then resync
 * size, expectedModCount and the trie path. Every operation first compares modCount, so a change
 * made to the builder by other code makes the next call throw ConcurrentModificationException.
 */
package app.util.persistent;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class PersistentListIterator extends IndexedListIterator {
    public final PersistentVectorBuilder list;
    /**
     * The builder's modCount as last seen. It is refreshed after each write made through this
     * iterator, so those writes do not trip checkModCount.
     */
    public int expectedModCount;
    /**
     * Index of the element last returned by next or previous, or -1 when there is none. remove and
     * set need it, and add and remove clear it, so a following remove or set throws
     * IllegalStateException.
     */
    public int lastReturned;
    public TrieIterator trieIterator;

    public PersistentListIterator(PersistentVectorBuilder list, int index) {
        super(index, list.size);
        this.list = list;
        this.expectedModCount = list.modCount();
        this.lastReturned = -1;
        resetPath();
    }

    public final void checkModCount() {
        if (this.expectedModCount != this.list.modCount()) {
            throw new ConcurrentModificationException();
        }
    }

    @Override // java.util.ListIterator
    public final void add(Object element) {
        checkModCount();
        int insertAt = this.index;
        PersistentVectorBuilder persistentVectorBuilder = this.list;
        persistentVectorBuilder.add(insertAt, element);
        // The inserted element now sits before the cursor, so the index moves past it. The trie
        // path is recomputed for the new size.
        this.index++;
        this.size = persistentVectorBuilder.getSize();
        this.expectedModCount = persistentVectorBuilder.modCount();
        this.lastReturned = -1;
        resetPath();
    }

    public final void resetPath() {
        PersistentVectorBuilder persistentVectorBuilder = this.list;
        Object[] root = persistentVectorBuilder.root;
        if (root == null) {
            this.trieIterator = null;
            return;
        }
        // Elements held in the trie; the rest sit in the tail.
        int rootSize = (persistentVectorBuilder.size - 1) & (-32);
        // For size 70, 69 & -32 gives 64 elements in the trie and 6 in the tail; for size 33 the
        // trie holds 32. The cursor is clamped to that bound, so the trie iterator never starts
        // past its own end.
        int trieIndex = this.index;
        if (trieIndex > rootSize) {
            trieIndex = rootSize;
        }
        // Each level consumes 5 bits of index, so shift 5 gives height 2 and shift 10 gives height
        // 3.
        int height = (persistentVectorBuilder.shift / 5) + 1;
        TrieIterator trieIterator = this.trieIterator;
        if (trieIterator == null) {
            this.trieIterator = new TrieIterator(root, trieIndex, rootSize, height);
            return;
        }
        trieIterator.index = trieIndex;
        trieIterator.size = rootSize;
        trieIterator.height = height;
        // The existing TrieIterator is reused, and its path array is replaced only when the new
        // height needs more slots.
        if (trieIterator.path.length < height) {
            trieIterator.path = new Object[height];
        }
        Object[] path = trieIterator.path;
        int atEnd = 0;
        path[0] = root;
        // At the trie's end there is no next trie element, so the path is placed on the last one
        // (index - 1) and flagged as end-of-root.
        if (trieIndex == rootSize) {
            atEnd = 1;
        }
        trieIterator.isEndOfRoot = atEnd != 0;
        trieIterator.resetPath(trieIndex - atEnd, 1);
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        checkModCount();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int current = this.index;
        this.lastReturned = current;
        TrieIterator trieIterator = this.trieIterator;
        PersistentVectorBuilder persistentVectorBuilder = this.list;
        if (trieIterator == null) {
            Object[] tail = persistentVectorBuilder.tail;
            this.index = current + 1;
            return tail[current];
        }
        if (trieIterator.hasNext()) {
            this.index++;
            return trieIterator.next();
        }
        // Past the trie, tail offsets subtract the trie size: with 64 elements in the trie, index
        // 66 reads tail[2].
        Object[] tail = persistentVectorBuilder.tail;
        int tailIndex = this.index;
        this.index = tailIndex + 1;
        return tail[tailIndex - trieIterator.size];
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        checkModCount();
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int current = this.index;
        this.lastReturned = current - 1;
        TrieIterator trieIterator = this.trieIterator;
        PersistentVectorBuilder persistentVectorBuilder = this.list;
        if (trieIterator == null) {
            Object[] tail = persistentVectorBuilder.tail;
            int previousIndex = current - 1;
            this.index = previousIndex;
            return tail[previousIndex];
        }
        int trieSize = trieIterator.size;
        // The element before the cursor lies in the tail only when current exceeds the trie size.
        // With 64 in the trie, current 64 reads the trie's last element and current 65 reads
        // tail[0].
        if (current > trieSize) {
            Object[] tail = persistentVectorBuilder.tail;
            int previousIndex = current - 1;
            this.index = previousIndex;
            return tail[previousIndex - trieSize];
        }
        this.index = current - 1;
        return trieIterator.previous();
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final void remove() {
        checkModCount();
        int removedIndex = this.lastReturned;
        if (removedIndex == -1) {
            throw new IllegalStateException();
        }
        PersistentVectorBuilder persistentVectorBuilder = this.list;
        persistentVectorBuilder.removeAt(removedIndex);
        int last = this.lastReturned;
        // After next, lastReturned is index - 1, so the cursor steps back onto the shifted slot.
        // After previous, lastReturned equals index, so the cursor stays.
        if (last < this.index) {
            this.index = last;
        }
        this.size = persistentVectorBuilder.getSize();
        this.expectedModCount = persistentVectorBuilder.modCount();
        this.lastReturned = -1;
        resetPath();
    }

    @Override // java.util.ListIterator
    public final void set(Object element) {
        checkModCount();
        int replacedIndex = this.lastReturned;
        if (replacedIndex == -1) {
            throw new IllegalStateException();
        }
        PersistentVectorBuilder persistentVectorBuilder = this.list;
        // Size and cursor are unchanged and lastReturned is kept, so set may be called again for
        // the same element; the path is still recomputed after the write.
        persistentVectorBuilder.set(replacedIndex, element);
        this.expectedModCount = persistentVectorBuilder.modCount();
        resetPath();
    }
}
