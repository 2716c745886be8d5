/* Stand-in for the minified Kotlin string-building outline holder B2.l0_2: hands on to plain String concatenation. */
package B2;

public final class l0_2 {
    private l0_2() {
    }

    /** The two strings joined: FinishPricesSection's glass labels ("Bezbarwne" + " (zł/m²)"). */
    public static String j(String first, String second) {
        return first + second;
    }
}
