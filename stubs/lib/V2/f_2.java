/* Stand-in for the minified kotlin.jvm.functions.Function3 (V2.f_2), whose call is f. */
package V2;

public interface f_2 extends kotlin.jvm.functions.Function3 {
    Object f(Object a, Object b, Object c);

    @Override
    default Object invoke(Object a, Object b, Object c) {
        return f(a, b, c);
    }
}
