/* Part of the plain Compose stand-in (see README): C.e_2.a, the minified RoundedCornerShape(dp). */
package C

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object e_2 {
    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))

    @JvmStatic
    fun a(size: Int): RoundedCornerShape = a(size.toFloat())

    fun rounded(size: Int) = a(size)
}
