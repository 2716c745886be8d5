/* Stand-in for the minified Kotlin stdlib holder J2.p_2: o0 = collectionSizeOrDefault. */
package J2;

public final class p_2 {
    private p_2() {
    }

    public static int o0(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof java.util.Collection ? ((java.util.Collection<?>) iterable).size() : defaultSize;
    }
}
