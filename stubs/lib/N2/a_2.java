/* Stand-in for the minified kotlin.coroutines.intrinsics.CoroutineSingletons (N2.a_2). */
package N2;

public enum a_2 {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
