/*
 * A fill profile's size parsed from "WxH": the larger side as the face, the smaller as the thickness.
 */
package pl.lanbetix.app.domain

data class ProfileSection(
    val faceMm: Double,
    val thickNominalMm: Double,
)
