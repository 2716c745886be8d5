/*
 * Renders one of three small UI pieces, chosen by the kind fixed at construction. Kind 0 draws the
 * navigation tabs and hands them a StateSetter that stores the chosen screen. Kind 1 draws a mode
 * label and adds the item count only for the cut list. Any other kind draws a clickable cart badge
 * whose colours depend on whether the cart is empty. The single subject field holds a ScreenMode
 * for kind 1 and a MutableState for the other kinds, and each branch casts it to match.
 */
package app.ui.cad

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import theme.AppColors
import app.cad.ui.ScreenMode
import app.cad.ui.CounterAction as StateAction
import app.ui.configurator.ConfiguratorUi

/**
 * Kept private so subject's type always matches kind through the two public constructors below.
 */
class CartPanel private constructor(
    private val cartItems: List<*>,
    private val subject: Any?,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Always builds the label variant, kind 1.
     */
    constructor(mode: ScreenMode, cartItems: List<*>) : this(cartItems, mode as Any?, 1)

    /**
     * The kind is passed through as given, so it must be 0 for the tabs or any value other than 0
     * or 1 for the badge; kind 1 would cast this state to ScreenMode and fail.
     */
    constructor(cartItems: List<*>, state: MutableState<*>, kind: Int) : this(cartItems, state as Any?, kind)

    // The body is a composable lambda, run with the composer this content is invoked with.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, 0)

    private val content: @Composable () -> Unit = {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            val state = subject as MutableState<Any?>
            // Keyed on state, so the same setter is reused across recompositions and rebuilt only
            // when a different state object arrives. state.value must hold an AppScreen.
            val onSelect = remember(state) { StateSetter(state, 0) }
            ConfiguratorUi.navigationTabs(cartItems, state.value as AppScreen, onSelect)
        } else if (kind == 1) {
            val mode = subject as ScreenMode
            // For CUTLIST with three items the label reads "<title> (3)"; every other mode shows
            // the bare title.
            val suffix = if (mode == ScreenMode.CUTLIST) " (${cartItems.size})" else ""
            Text("${mode.title}$suffix", fontSize = 11.sp)
        } else {
            // The cast requires a SnapshotStateList. Reading its size here lets Compose recompose
            // the badge when items are added or removed.
            val cart = cartItems as SnapshotStateList<*>
            // With no keys, the StateAction (action 4 on the given state) is created once and kept
            // while this composable stays in place.
            @Suppress("UNCHECKED_CAST")
            val openCart = remember { StateAction(subject as O.e0_2, 4) }
            // Cart badge: highlighted while the cart holds items
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(11.dp))
                    .background(if (cart.isNotEmpty()) AppColors.Accent.copy(alpha = 0.16f) else AppColors.Surface)
                    .border(
                        BorderStroke(1.dp, if (cart.isNotEmpty()) AppColors.Accent else AppColors.Outline),
                        RoundedCornerShape(11.dp),
                    )
                    .clickable(onClick = openCart)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The tint follows the same empty or non-empty rule as the background and border.
                Icon(
                    Icons.Filled.ShoppingCart,
                    "Koszyk",
                    Modifier.size(16.dp),
                    tint = if (cart.isNotEmpty()) AppColors.AccentBright else AppColors.Muted,
                )
                // Shows the raw count, so an empty cart displays 0.
                Text(
                    cart.size.toString(),
                    color = AppColors.TextPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
    }
}
