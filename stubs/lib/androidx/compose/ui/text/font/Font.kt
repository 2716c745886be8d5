/*
 * Part of the plain Compose stand-in (see README): font weights and families.
 */
package androidx.compose.ui.text.font

/**
 * No range check here; Compose's FontWeight rejects weights outside 1 to 1000.
 */
open class FontWeight(val weight: Int) {
    override fun equals(other: Any?) = other is FontWeight && other.weight == weight
    override fun hashCode() = weight

    companion object {
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
        val ExtraBold = FontWeight(800)
        val Black = FontWeight(900)
    }
}

open class FontFamily(val name: String) {
    companion object {
        val Default = FontFamily("default")
        val SansSerif = FontFamily("sans-serif")
        val Serif = FontFamily("serif")
        val Monospace = FontFamily("monospace")
    }
}
