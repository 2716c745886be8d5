/*
 * One bend of a named run: feed, rotation, angle, radius, arc length, point.
 */
package pl.lanbetix.app.domain

data class BendStep(
    val runName: String,
    val bendIndex: Int,
    val feedLengthMm: Double,
    val rotationDeg: Double,
    val bendAngleDeg: Double,
    val bendRadiusMm: Double,
    val arcLengthMm: Double,
    val point: Vec3,
)
