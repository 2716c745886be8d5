/* Part of the plain Compose stand-in (see README): n0.e_2, the minified ImageVector; the stand-in icons are e_2. */
package n0

import androidx.compose.ui.graphics.vector.ImageVector

class e_2(name: String) : ImageVector(name)
