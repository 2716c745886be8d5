/*
 * Wraps a long made of two ints, with the first in the high 32 bits and the second in the low 32
 * bits. pack builds such a long, and toString prints the two halves as "(a, b)".
 */
package app.collect;

import B2.l0_2;

public final class IntPair {
    public IntPair(long value) {
        this.value = value;
    }

    public static long pack(int a, int b) {
        final long x = 0xffffffffL;
        // Masking b stops its sign bits from reaching the high half. For example, pack(1, -1)
        // gives 0x00000001FFFFFFFF, which keeps 1 in the high half.
        return (x & b) | ((long) a << 32);
    }

    public final long value;

    @Override
    public final boolean equals(Object o) {
        return o instanceof IntPair && value == ((IntPair) o).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder("(").append((int) (value >> 32)).append(", ");
        return l0_2.k(result, (int) (value & 0xffffffffL), ')');
    }
}
