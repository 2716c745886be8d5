/*
 * Part of the plain Compose stand-in (see README): material icons. An icon is known by its name
 * (n0.e_2), made once.
 */
package androidx.compose.material.icons

import androidx.compose.ui.graphics.vector.ImageVector

object Icons {
    object Filled

    object AutoMirrored {
        object Filled
    }

    val Default = Filled
}

private val made = HashMap<String, ImageVector>()

/** The stand-in icon of the given name. */
fun standInIcon(name: String): ImageVector = synchronized(made) { made.getOrPut(name) { n0.e_2(name) } }
