/* Stand-in for the minified Kotlin stdlib holder J2.o_2 (CollectionsKt): hands on to kotlin.collections. */
package J2;

import java.util.List;

public final class o_2 {
    private o_2() {
    }

    /** listOf(vararg elements). */
    public static <T> List<T> k0(T[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
