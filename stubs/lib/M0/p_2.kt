/* Part of the plain Compose stand-in (see README): M0.p_2, the minified FontFamily holder; c = Monospace. */
package M0

import androidx.compose.ui.text.font.FontFamily

object p_2 {
    @JvmField
    val c: FontFamily = FontFamily.Monospace

    val monospace get() = c
}
