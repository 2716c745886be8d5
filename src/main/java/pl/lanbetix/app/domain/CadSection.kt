/*
 * Describes a serializable member cross-section and derives its area in mm² from a formula for
 * each shape, then its mass per metre by scaling that area to m² and multiplying by density.
 */
package pl.lanbetix.app.domain

import kotlin.math.PI
import kotlinx.serialization.Serializable

@Serializable
data class CadSection(
    val id: String,
    val label: String,
    val shape: CadSectionShape,
    val widthMm: Double,
    val heightMm: Double,
    val wallMm: Double = 2.0,
) {
    /** Pole przekroju (mm²). Dla profili cienkościennych uproszczone. */
    fun areaMm2(): Double = when (shape) {
        CadSectionShape.RECT, CadSectionShape.SQUARE -> {
            val outer = widthMm * heightMm
            // The hollow core is clamped at zero, so walls thicker than half a side give a solid
            // section; for 40×20 with 2 mm walls, 800 − 36·16 = 224 mm², about 1.76 kg/m at 7850
            // kg/m³.
            val inner = (widthMm - 2 * wallMm).coerceAtLeast(0.0) *
                (heightMm - 2 * wallMm).coerceAtLeast(0.0)
            (outer - inner).coerceAtLeast(1.0)
        }
        CadSectionShape.ROUND -> {
            val rO = widthMm / 2.0
            val rI = (rO - wallMm).coerceAtLeast(0.0)
            (PI * (rO * rO - rI * rI)).coerceAtLeast(1.0)
        }
        CadSectionShape.FLAT -> (widthMm * heightMm).coerceAtLeast(1.0)
        // Width is taken as the diameter and height is ignored.
        CadSectionShape.BAR -> (PI * (widthMm / 2.0) * (widthMm / 2.0)).coerceAtLeast(1.0)
        CadSectionShape.ANGLE -> {
            val t = wallMm.coerceAtLeast(1.0)
            ((widthMm + heightMm - t) * t).coerceAtLeast(1.0)
        }
    }

    /** Masa na metr bieżący (kg/m) przy gęstości podanej w kg/m³. */
    fun kgPerMeter(densityKgM3: Double = 7850.0): Double = areaMm2() / 1_000_000.0 * densityKgM3
}

/** The default frame member, the catalog's 40×40×2 tube (written out, not read from the catalog). */
val DEFAULT_FRAME_SECTION = CadSection("40x40x2", "Profil 40×40×2", CadSectionShape.SQUARE, 40.0, 40.0, 2.0)

/** The default infill member, the catalog's 100×20×1.5 flat tube. */
val DEFAULT_FILL_SECTION = CadSection("100x20x1.5", "Profil 100×20×1.5", CadSectionShape.RECT, 100.0, 20.0, 1.5)
