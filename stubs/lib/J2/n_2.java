/* Stand-in for the minified Kotlin stdlib holder J2.n_2 (CollectionsKt): hands on to kotlin.collections. */
package J2;

import java.util.List;

public final class n_2 {
    private n_2() {
    }

    /** Iterable.toList(). */
    public static <T> List<T> N0(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    /** List.firstOrNull(). */
    public static <T> T y0(java.util.List<? extends T> list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }
}
