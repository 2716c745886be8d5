/*
 * Pairs a label with two Vec32 endpoints and a float for each end.
 */
package app.geometry

internal data class Segment3D(
    val label: String,
    val start: Vec32,
    val end: Vec32,
    val hStart: Float,
    val hEnd: Float,
)
