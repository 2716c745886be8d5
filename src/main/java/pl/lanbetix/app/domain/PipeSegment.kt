/*
 * File-private data holder pairing a run name and radius with two Vec3 values.
 */
package pl.lanbetix.app.domain

private data class PipeSegment(
    val runName: String,
    val radius: Double,
    val a: Vec3,
    val b: Vec3
)
