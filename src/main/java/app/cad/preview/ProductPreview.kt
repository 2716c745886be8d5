/*
 * The admin inbox's preview of one railing or gate. Its drawing (RailingRenderer) is not in the
 * build yet, so for now it is a plain placeholder that names what it would draw; lengths are
 * centimetres.
 */
package app.cad.preview

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.StyleType
import theme.AppColors

@Composable
fun ProductPreview(
    kind: ProductKind,
    widthCm: Double,
    heightCm: Double,
    style: StyleType,
    fillPieceCount: Int?,
    fillHorizontal: Boolean,
    gateOpening: GateOpening? = null,
    gateAutomation: Boolean = false,
    compact: Boolean = false,
) {
    Text("[rysunek: ${kind.label} ${widthCm.toInt()}×${heightCm.toInt()} cm]", color = AppColors.TextMuted, fontSize = 10.sp)
}
