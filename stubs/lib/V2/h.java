/* Stand-in for the minified kotlin.jvm.functions.Function5 (V2.h), whose call is a. */
package V2;

public interface h extends kotlin.jvm.functions.Function5 {
    Object a(Float a, Float b, Object c, Object d, Number e);

    @Override
    default Object invoke(Object a, Object b, Object c, Object d, Object e) {
        return a((Float) a, (Float) b, c, d, (Number) e);
    }
}
