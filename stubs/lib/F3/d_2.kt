/* Part of the plain Compose stand-in (see README): F3.d_2, a minified holder; b caches the close icon that ScreenContentLambda builds. */
package F3

object d_2 {
    @JvmField
    var b: n0.e_2? = null
}
