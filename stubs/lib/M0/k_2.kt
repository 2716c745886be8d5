/* Part of the plain Compose stand-in (see README): M0.k_2, the minified FontWeight holder; j = Bold, i = SemiBold. */
package M0

import androidx.compose.ui.text.font.FontWeight

object k_2 {
    @JvmField
    val j: FontWeight = FontWeight.Bold

    @JvmField
    val i: FontWeight = FontWeight.SemiBold

    val bold get() = j
    val semiBold = FontWeight.SemiBold
}
