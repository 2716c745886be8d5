/*
 * Holds every parameter of one gate price calculation as an immutable value, with width in metres,
 * height and fill spacing in centimetres, and diameters and wall thicknesses in millimetres.
 */
package pl.lanbetix.app.domain

import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.MaterialType
import pl.lanbetix.app.data.model.StyleType

/**
 * Callers may omit the fill fields, which default to null, and both wall thicknesses, which
 * default to 2.0 mm.
 */
data class GatePriceInput(
    val widthMb: Double, // Szerokosc bramy (m)
    val heightCm: Double,
    val material: MaterialType,
    val finish: FinishType,
    val profileShape: String, // ID typu profilu
    val openingType: GateOpening,
    val automation: Boolean,
    val style: StyleType,
    val fillHorizontal: Boolean = false,
    val fillSpacingCm: Double? = null,
    val fillBarDiameterMm: Int? = null,
    val fillProfileShape: String? = null,
    val wallThicknessMm: Double? = 2.0,
    val fillWallThicknessMm: Double? = 2.0
)
