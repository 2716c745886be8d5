/*
 * Shared helpers of the CAD screens that the decompiled lambdas call as IconSet statics. Only the
 * members that the built files call are here.
 */
package app.ui.cadpro

object IconSet {
    /** Orders two nullable Doubles; null sorts first (NumericKeyComparator). */
    @JvmStatic
    fun compareDoubles(a: Double?, b: Double?): Int = compareValues(a, b)

    /** The edit icon once FormLambda has built it (FormLambda caches it here). */
    @JvmStatic
    var cachedEditIcon: androidx.compose.ui.graphics.vector.ImageVector? = null
}
