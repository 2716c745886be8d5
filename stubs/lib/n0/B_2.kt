/* Part of the plain Compose stand-in (see README): n0.B_2.a, the minified DefaultFillType (NonZero). */
package n0

object B_2 {
    @JvmField
    val a: Int = 0
}
