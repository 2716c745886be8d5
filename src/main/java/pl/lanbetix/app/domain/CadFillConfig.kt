/*
 * Serializable infill settings: orientation, section, spacing in millimetres and a count that
 * defaults to zero.
 */
package pl.lanbetix.app.domain

import kotlinx.serialization.Serializable

@Serializable
data class CadFillConfig(
    val orientation: String = "horizontal",
    val section: CadSection = DEFAULT_FILL_SECTION,
    val spacingMm: Double = 70.0,
    val count: Int = 0,
)
