/*
 * Part of the plain Compose stand-in (see README): L.K_2.a, the minified FilterChip: a chip node
 * that shows as checked when selected; a tap calls onClick. L.c0_2.a (filterChipColors) and L.k_2.a
 * (buttonColors) keep the colours they are given.
 */
package L

import androidx.compose.runtime.Composer

object K_2 {
    @JvmStatic
    fun a(selected: Boolean, onClick: Function0<Any?>, label: Any?, modifier: Any?, enabled: Boolean, leadingIcon: Any?, colors: Any?, elevation: Any?, border: Any?, composer: Composer, changed: Int, defaults: Int) {
        val on = if (defaulted(defaults, 4)) true else enabled
        node(composer, "Chip", modifier, { this.onClick = { onClick() }; this.enabled = on; checked = selected }) { content(label, composer) }
    }
}

object c0_2 {
    @JvmStatic
    fun a(containerColor: Long, labelColor: Long, selectedContainerColor: Long, selectedLabelColor: Long, composer: Composer, changed: Int): Any =
        listOf(containerColor, labelColor, selectedContainerColor, selectedLabelColor)
}

object k_2 {
    @JvmStatic
    fun a(containerColor: Long, composer: Composer): Any = containerColor
}
