/*
 * One weld of the weld map: its code (S1, S2…), kind, pipe SKU and size, and its position.
 */
package pl.lanbetix.app.domain

data class WeldPoint(
    val code: String,
    val kind: String,
    val sku: String,
    val outerDiameterMm: Double,
    val wallMm: Double,
    val position: Vec3,
)
