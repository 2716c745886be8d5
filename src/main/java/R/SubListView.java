/*
 * Exposes a slice of another list without copying it. Reads add offset to the index and go to
 * source. Nested slices are built against the same source with combined offsets, so a lookup never
 * passes through a chain of views.
 */
package R;

import java.util.List;

public final class SubListView extends J2.e_2 {
    public final S.c_2 source;
    public final int offset;
    public final int sliceSize;

    public SubListView(S.c_2 source, int offset, int end) {
        super(0);
        this.source = source;
        this.offset = offset;
        F3.d_2.v(offset, end, source.b());
        this.sliceSize = end - offset;
    }

    @Override
    public final int b() {
        return this.sliceSize;
    }

    @Override
    public final Object get(int index) {
        F3.d_2.s(index, this.sliceSize);
        return this.source.get(this.offset + index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        F3.d_2.v(fromIndex, toIndex, this.sliceSize);
        S.c_2 list = this.source;
        int start = this.offset;
        // Example: a view at offset 3 asked for subList(1, 4) becomes a view over source indexes 4
        // to 7, with size 3.
        return new SubListView(list, fromIndex + start, start + toIndex);
    }
}
