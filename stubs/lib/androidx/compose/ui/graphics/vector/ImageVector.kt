/*
 * Part of the plain Compose stand-in (see README): a vector icon, known by its name.
 */
package androidx.compose.ui.graphics.vector

open class ImageVector(val name: String) {
    override fun toString() = name

    /** Builds an icon under its name (FormLambda's copied icons); the paths are dropped. */
    class Builder(private val name: String, autoMirror: Boolean) {
        fun addPath(pathData: List<Any>, pathFillType: Int, fill: Any?): Builder = this
        fun build(): ImageVector = ImageVector(name)
    }
}
