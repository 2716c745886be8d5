package pl.lanbetix.app.domain

import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Informacja o wierceniu w elemencie wskazanym przez `targetId`.
 */
@Serializable
data class CadDrilling(
    val id: String = UUID.randomUUID().toString(),
    val targetId: String,
    val diameterMm: Double = 10.0,
    val count: Int = 3,
    val startOffsetMm: Double = 120.0,
    val spacingMm: Double = 200.0,
)
