/*
 * Serializable catalog entry for a pipe size that derives its bore, mass per meter and contained
 * volume per meter from its dimensions and material density.
 */
package pl.lanbetix.app.domain

import kotlin.math.PI
import kotlin.math.max
import kotlinx.serialization.Serializable

@Serializable
data class PipeCatalogItem(
    val sku: String,
    val label: String,
    val dn: String,
    val outerDiameterMm: Double,
    val wallMm: Double,
    val material: String,
    val densityKgM3: Double,
    val defaultBendRadiusMm: Double,
) {
    /**
     * The bore never drops below 2 mm: for example, a 10 mm pipe with a 5 mm wall gives 2.0, not
     * 0.
     */
    val innerDiameterMm: Double get() = max(2.0, outerDiameterMm - wallMm * 2.0)

    fun kgPerMeter(): Double {
        val outerRadius = outerDiameterMm / 2.0
        val innerRadius = innerDiameterMm / 2.0
        // The annulus area in mm² divided by 1e6 gives m², and multiplying by density in kg/m³
        // gives kg per meter.
        return (outerRadius * outerRadius - innerRadius * innerRadius) * PI / 1_000_000.0 * densityKgM3
    }

    fun litersPerMeter(): Double {
        val innerRadiusM = innerDiameterMm / 2.0 / 1000.0
        // The bore area in m², times 1000 litres per m³, gives litres per meter of length.
        return PI * innerRadiusM * innerRadiusM * 1000.0
    }
}
