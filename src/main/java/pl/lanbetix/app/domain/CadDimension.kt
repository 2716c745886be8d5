package pl.lanbetix.app.domain

import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Wymiar liniowy między punktami (x1, y1) i (x2, y2).
 *
 * `offsetMm` = odległość prostopadłej linii wymiarowej.
 */
@Serializable
data class CadDimension(
    val id: String = UUID.randomUUID().toString(),
    val x1: Double,
    val y1: Double,
    val x2: Double,
    val y2: Double,
    /** Odległość linii wymiarowej od punktów pomiarowych w mm. */
    val offsetMm: Double = 140.0,
    /** Override etykiety; null = brak. */
    val labelOverride: String? = null,
)
