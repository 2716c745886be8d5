/* Stand-in for the minified Kotlin stdlib holder d3.q_2: j0 = String.toDoubleOrNull(). */
package d3

object q_2 {
    @JvmStatic
    fun j0(text: String): Double? = text.toDoubleOrNull()
}
