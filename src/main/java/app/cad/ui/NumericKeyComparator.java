/*
 * Orders values in one of two ways, chosen by the constructor's int. Mode 0 compares Strings as
 * parsed numbers; any other mode compares the f fields of I2.o_2 values as Doubles; both go
 * through IconSet.compareDoubles.
 */
package app.cad.ui;

import java.util.Comparator;

import app.ui.cadpro.IconSet;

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
            Double it = d3.q_2.j0((String) a);
            Double dA = it != null ? (Double) it : 2.0;
            Double it2 = d3.q_2.j0((String) b);
            return IconSet.compareDoubles(dA, it2 != null ? (Double) it2 : 2.0);
        }
        return IconSet.compareDoubles((Double) ((I2.o_2) a).f, (Double) ((I2.o_2) b).f);
    }
}
