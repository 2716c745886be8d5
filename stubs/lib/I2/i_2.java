/* Stand-in for the minified kotlin.Pair (I2.i_2) that the decompiled Java builds: a plain pair. */
package I2;

public final class i_2<A, B> {
    public final A f_1;
    public final B f_2;

    public i_2(A first, B second) {
        this.f_1 = first;
        this.f_2 = second;
    }
}
