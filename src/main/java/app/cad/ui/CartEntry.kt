package app.cad.ui

import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.MaterialType
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.domain.PriceResult
import java.util.UUID

/** Pozycja koszyka — konfiguracja + jej cena. */
data class CartEntry(
    val id: String = UUID.randomUUID().toString(),
    val productKind: ProductKind,
    val layout: AngularLayout,
    val segmentLabel: String?,
    val segmentDimsCm: Map<String, Double>,
    val lengthCm: Double,
    val heightCm: Double,
    // stopnie
    val stairsHeightEndCm: Double? = null,
    val stairsAngleDeg: Double = 35.0,
    val quantity: Int,
    val material: MaterialType,
    val profileShape: String,
    val wallThicknessMm: Double,
    val finish: FinishType,
    val finishColor: String,
    val style: StyleType,
    // wypełnienie
    val fillSpacingCm: Double?,
    val fillBarDiameterMm: Int?,
    val fillProfileShape: String?,
    val fillWallThicknessMm: Double,
    val fillHorizontal: Boolean,
    val combTop: Boolean,
    // bramy
    val gateOpening: GateOpening?,
    val gateAutomation: Boolean,
    // cena
    val price: PriceResult,
)
