/* Stand-in for the minified kotlin.jvm.functions.Function4 (V2.g_2), whose call is e. */
package V2;

public interface g_2 extends kotlin.jvm.functions.Function4 {
    Object e(Object a, Object b, Object c, Object d);

    @Override
    default Object invoke(Object a, Object b, Object c, Object d) {
        return e(a, b, c, d);
    }
}
