/* Stand-in for the minified kotlin.Result companion (I2.l_2): a is exceptionOrNull of a result value. */
package I2;

public final class l_2 {
    public static Throwable a(Object result) {
        return result instanceof k_2 ? ((k_2) result).a : null;
    }
}
