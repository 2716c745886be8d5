/* Stand-in for the minified kotlin.enums.EnumEntries (P2.a_2): an unmodifiable list of an enum's constants. */
package P2;

import java.util.AbstractList;

public final class a_2<E extends Enum<E>> extends AbstractList<E> {
    private final E[] entries;

    public a_2(E[] entries) {
        this.entries = entries.clone();
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
