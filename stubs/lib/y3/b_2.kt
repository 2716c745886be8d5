/* Stand-in for the minified OkHttp duration helper y3.b_2: b turns seconds into milliseconds. */
package y3

object b_2 {
    @JvmStatic
    fun b(seconds: Int): Long = seconds * 1000L
}
