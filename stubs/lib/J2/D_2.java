/* Stand-in for the minified Kotlin stdlib holder J2.D_2 (MapsKt): hands on to kotlin.collections. */
package J2;

import I2.i_2;
import java.util.Map;

public final class D_2 {
    private D_2() {
    }

    /** mapOf(vararg pairs), keeping the pairs' order. */
    public static <K, V> Map<K, V> Y(i_2<? extends K, ? extends V>[] pairs) {
        kotlin.Pair<K, V>[] real = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            real[i] = new kotlin.Pair<>(pairs[i].f_1, pairs[i].f_2);
        }
        return kotlin.collections.MapsKt.mapOf(real);
    }
}
