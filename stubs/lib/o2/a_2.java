/* Stand-in for the minified Kotlin stdlib holder o2.a_2 (enumEntries). */
package o2;

public final class a_2 {
    private a_2() {
    }

    /** enumEntries(values()). */
    public static <E extends Enum<E>> P2.a_2<E> R(E[] entries) {
        return new P2.a_2<>(entries);
    }

    /** The sp TextUnit of [value], packed as a long. */
    public static long a0(int value) {
        return Sp.packed(value);
    }

    /** MutableIntState.setIntValue. */
    public static void o(androidx.compose.runtime.MutableIntState state, int value) {
        state.setIntValue(value);
    }
}
