/*
 * Orders values in one of two ways, chosen by the constructor's int. Mode 0 compares Strings as
 * parsed numbers; any other mode compares the third values of Triples as Doubles; both go
 * through IconSet.compareDoubles.
 */
package app.cad.ui;

import java.util.Comparator;

import app.ui.cadpro.IconSet;
import kotlin.Triple;
import kotlin.text.StringsKt;

public final class NumericKeyComparator implements Comparator {
    public final int mode;

    public NumericKeyComparator(int i) {
        this.mode = i;
    }

    // Compares this object to the specified object to determine their relative order.
    @Override
    public final int compare(Object a, Object b) {
        // With keys "1.5" and "x", the second does not parse, so the comparison is 1.5 against
        // 2.0.
        if (this.mode == 0) {
            // Keys that do not parse as numbers sort as 2.0
            Double it = StringsKt.toDoubleOrNull((String) a);
            Double dA = it != null ? it : 2.0;
            Double it2 = StringsKt.toDoubleOrNull((String) b);
            return IconSet.compareDoubles(dA, it2 != null ? it2 : 2.0);
        }
        return IconSet.compareDoubles((Double) ((Triple) a).getThird(), (Double) ((Triple) b).getThird());
    }
}
