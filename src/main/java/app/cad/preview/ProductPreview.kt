/*
 * The admin inbox's drawing of one straight railing, gate or fence: the configurator's preview
 * (ConfiguratorUtils.ProductPreview, painted by RailingRenderer) under the name and argument list
 * the inbox calls; lengths are centimetres. A compact preview leaves out the dimension lines.
 */
package app.cad.preview

import androidx.compose.runtime.Composable
import app.configurator.ConfiguratorUtils
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.StyleType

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
) = ConfiguratorUtils.ProductPreview(
    kind, widthCm, heightCm, style, fillPieceCount, fillHorizontal, false, gateOpening ?: GateOpening.SWING, gateAutomation,
    AngularLayout.STRAIGHT, emptyMap<String, Double>(), null, 0.0, kind.label, "", 0xFF383E42, !compact,
)
