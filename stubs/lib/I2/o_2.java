/* Stand-in for the minified kotlin.Triple (I2.o_2): fields d, e, f. */
package I2;

public final class o_2 {
    public final Object d;
    public final Object e;
    public final Object f;

    public o_2(Object d, Object e, Object f) {
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
