/*
 * Holds the inputs of one price calculation as an immutable value; the fill fields default to
 * null, the wall thicknesses default to 2.0, and both flags default to false.
 */
package pl.lanbetix.app.domain

import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.MaterialType
import pl.lanbetix.app.data.model.StyleType

data class PriceInput(
    val lengthMb: Double,
    val heightCm: Double,
    val material: MaterialType,
    val finish: FinishType,
    val style: StyleType,
    val profileShape: String,
    val fillHorizontal: Boolean = false,
    val fillSpacingCm: Double? = null,
    val fillBarDiameterMm: Int? = null,
    val fillProfileShape: String? = null,
    val wallThicknessMm: Double? = 2.0,
    val fillWallThicknessMm: Double? = 2.0,
    val noTopRail: Boolean = false
)
