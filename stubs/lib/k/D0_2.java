/* Stand-in for the R8 outline holder k.D0_2: small helpers that compiled code calls out of line. */
package k;

public final class D0_2 {
    private D0_2() {
    }

    /** One step of a data class hash: (hash(value) + hash) * multiplier. */
    public static int b(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }
}
