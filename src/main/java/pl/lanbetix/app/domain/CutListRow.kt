/*
 * One cut-list line: section, piece length, end angles, quantity, and total metres and kilograms.
 */
package pl.lanbetix.app.domain

data class CutListRow(
    val key: String,
    val sectionLabel: String,
    val lengthMm: Int,
    val cutStartDeg: Int,
    val cutEndDeg: Int,
    val quantity: Int,
    val totalLengthM: Double,
    val totalWeightKg: Double,
)
