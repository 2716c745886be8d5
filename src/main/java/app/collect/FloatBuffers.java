/*
 * Holds EMPTY, a shared zero-length float array that the static initializer creates once.
 */
package app.collect;

public abstract class FloatBuffers {
    /**
     * Its length is always zero, so every caller can share this same array.
     */
    public static final float[] EMPTY;

    static {
        long[] bits = ArrayTools.EMPTY_BITS;
        int num = ArrayTools.requiredCapacity(0);
        int elements = 0;
        if (num > 0) {
            elements = Math.max(7, ArrayTools.roundUp(num));
        }
        if (elements != 0) {
            bits = new long[(elements + 0xf & ~7) >> 3];
            J2.l_2.u0(bits);
        }
        int i = elements >> 3;
        int s = (elements & 7) << 3;
        long pattern = 0xffL << s;
        bits[i] = (bits[i] & ~pattern) | pattern;
        float[] elements1 = new float[elements];
        EMPTY = new float[0];
    }
}
