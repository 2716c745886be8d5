/*
 * Pairs a label with two Point3D endpoints and a float for each end.
 */
package app.geometry

internal data class Segment3D(
    val label: String,
    val start: Point3D,
    val end: Point3D,
    val hStart: Float,
    val hEnd: Float,
)
