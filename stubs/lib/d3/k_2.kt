/* Stand-in for the minified Kotlin stdlib holder d3.k_2: J0 = String.removePrefix(prefix). */
package d3

object k_2 {
    @JvmStatic
    fun J0(text: String, prefix: String): String = text.removePrefix(prefix)
}
