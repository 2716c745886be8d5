/* Stand-in for the minified kotlin.ranges.IntProgression (a3.d_2): hands on to the stdlib's progression. */
package a3;

import java.util.Iterator;
import kotlin.ranges.IntProgression;

public class d_2 implements Iterable<Integer> {
    private final IntProgression progression;

    public d_2(int first, int last, int step) {
        this.progression = IntProgression.Companion.fromClosedRange(first, last, step);
    }

    @Override
    public Iterator<Integer> iterator() {
        return progression.iterator();
    }
}
