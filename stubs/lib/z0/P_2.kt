/* Part of the plain Compose stand-in (see README): z0.P_2.c(), the minified LocalContext. */
package z0

import android.content.Context
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.LocalContext

object P_2 {
    @JvmStatic
    fun c(): CompositionLocal<Context> = LocalContext
}
