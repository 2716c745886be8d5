/* Stand-in for the minified Kotlin stdlib holder o2.a_2 (enumEntries). */
package o2;

public final class a_2 {
    private a_2() {
    }

    /** enumEntries(values()). */
    public static <E extends Enum<E>> P2.a_2<E> R(E[] entries) {
        return new P2.a_2<>(entries);
    }
}
