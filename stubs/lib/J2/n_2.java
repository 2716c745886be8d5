/* Stand-in for the minified Kotlin stdlib holder J2.n_2 (CollectionsKt): hands on to kotlin.collections. */
package J2;

import java.util.List;

public final class n_2 {
    private n_2() {
    }

    /** List.firstOrNull(). */
    public static <T> T y0(java.util.List<? extends T> list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    /** List.lastOrNull(). */
    public static <T> T E0(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.lastOrNull(list);
    }

    /** Collection + Iterable. */
    public static <T> List<T> H0(java.util.Collection<? extends T> list, Iterable<? extends T> other) {
        return kotlin.collections.CollectionsKt.plus(list, other);
    }

    /** Collection + element. */
    public static <T> List<T> I0(java.util.Collection<? extends T> list, T element) {
        return kotlin.collections.CollectionsKt.plus(list, element);
    }

    /** List.dropLast(1): all but the last. */
    public static <T> List<T> v0(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.dropLast(list, 1);
    }

    /** Iterable.drop(1): all but the first. */
    public static <T> List<T> u0(Iterable<? extends T> list) {
        return kotlin.collections.CollectionsKt.drop(list, 1);
    }

    /** takeLast(50): the undo history keeps its last fifty entries. */
    public static <T> List<T> L0(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.takeLast(list, 50);
    }

}
