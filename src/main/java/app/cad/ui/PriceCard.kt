/*
 * Lays out a price estimate in one row. The left column holds a caption and the min–max price
 * range formatted by PricingEngine.formatPLN. The right column holds the width passed through
 * PricingEngine.toMm together with the quantity, plus an optional fill line. All text is built by
 * string concatenation, and the fill line appears only when fillResult and its fillPieceCount are
 * both non-null.
 */
package app.cad.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import pl.lanbetix.app.domain.PriceResult
import pl.lanbetix.app.domain.PricingEngine

/** Price estimate content: price range on the left, length, quantity and fill piece count on the right. */
@Composable
internal fun PriceCard(priceResult: PriceResult, widthMm: Double, quantity: Int, fillResult: PriceResult?) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = x.i_2.e, verticalAlignment = a0.b_2.o) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text("ORIENTACYJNA WYCENA", color = AppColors.caption, fontSize = 9.5.sp, fontFamily = M0.p_2.c, letterSpacing = 0.8.sp)
            // The range always joins min and max with an em dash, so equal values still show as a
            // range.
            Text(PricingEngine.formatPLN(priceResult.min) + " — " + PricingEngine.formatPLN(priceResult.max), color = AppColors.foreground, fontSize = 18.sp, fontWeight = M0.k_2.j, fontFamily = M0.p_2.c)
        }
        Column(verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = a0.b_2.r) {
            Text("${PricingEngine.toMm(widthMm)} mm · " + quantity + " szt.", color = AppColors.textSecondary, fontSize = 11.sp, fontFamily = M0.p_2.c)
            if (fillResult != null && fillResult.fillPieceCount != null)
                Text("Wypełnienie: " + fillResult.fillPieceCount + " szt./elem.", color = AppColors.textMuted, fontSize = 10.sp, fontFamily = M0.p_2.c)
        }
    }
}
