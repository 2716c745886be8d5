/* Stand-in for the R8 outline holder k.D0_2: small helpers that compiled code calls out of line. */
package k;

public final class D0_2 {
    private D0_2() {
    }

    /** One step of a data class hash: (hash(value) + hash) * multiplier. */
    public static int b(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    /**
     * The set-key-hash step of a hand-inlined layout: remembers the node's compound key hash (the
     * caller read the slot already unless the node is new) and sets it on the node.
     */
    public static void m(int hash, androidx.compose.runtime.Composer composer, int key, kotlin.jvm.functions.Function2 setter) {
        if (composer.getInserting()) composer.rememberedValue();
        composer.updateRememberedValue(hash);
        composer.apply(key, setter);
    }

    /** The same under FormLambda's name for it (compose.CompositeKeys). */
    public static void updateCompositeKey(int hash, androidx.compose.runtime.Composer composer, int key, kotlin.jvm.functions.Function2 setter) {
        m(hash, composer, key, setter);
    }

    public static void applyKeyHash(int hash, androidx.compose.runtime.Composer composer, int key, kotlin.jvm.functions.Function2 setter) {
        m(hash, composer, key, setter);
    }
}
