/*
 * Module-internal data holder pairing a run name and radius with two Vec3 values.
 */
package pl.lanbetix.app.domain

internal data class PipeSegment(
    val runName: String,
    val radius: Double,
    val a: Vec3,
    val b: Vec3
)
