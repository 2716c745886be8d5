/* Stand-in for the minified kotlin.collections.EmptyList (J2.w_2.e), a List<Nothing> as in Kotlin. */
package J2

object w_2 {
    @JvmField
    val e: List<Nothing> = emptyList()
}
