package pl.lanbetix.app.domain

import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Trasa rur w przestrzeni 3D — ciąg węzłów połączonych rurami.
 */
@Serializable
data class PipeRun(
    val id: String = UUID.randomUUID().toString(),
    val name: String = "Trasa 1",
    /** SKU rury, np. "DN25-33.7". */
    val sku: String = "DN25-33.7",
    val bendRadiusMm: Double = 100.0,
    val useWeldedElbows: Boolean = false,
    val nodes: List<Vec3> = emptyList()
)
