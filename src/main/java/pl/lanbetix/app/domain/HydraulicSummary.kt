/*
 * Immutable result of a hydraulic calculation, giving the pressure drop both in kPa and in bar.
 */
package pl.lanbetix.app.domain

data class HydraulicSummary(
    val totalLengthM: Double,
    val internalVolumeL: Double,
    val dryWeightKg: Double,
    val wetWeightKg: Double,
    val avgVelocityMs: Double,
    val reynoldsNumber: Double,
    val flowRegime: String,
    val pressureDropKpa: Double,
    val pressureDropBar: Double
)
