/*
 * Pairs two run identifiers with their clearance in millimetres at a point.
 */
package pl.lanbetix.app.domain

data class PipeCollision(
    val runA: String,
    val runB: String,
    val clearanceMm: Double,
    val point: Vec3,
)
