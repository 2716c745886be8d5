/*
 * Part of the plain Compose stand-in (see README): a vector icon, known by its name.
 */
package androidx.compose.ui.graphics.vector

open class ImageVector(val name: String) {
    override fun toString() = name
}
