/* Part of the plain Compose stand-in (see README): s0.r_2, the minified PointerInputChange; a() = consume(). */
package s0

interface r_2 {
    fun a()
}
