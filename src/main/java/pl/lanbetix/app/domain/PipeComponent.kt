/*
 * Serializable placed fitting; omitting id gives each new instance a random UUID string.
 */
package pl.lanbetix.app.domain

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class PipeComponent(
    val id: String = UUID.randomUUID().toString(),
    val kind: PipeFittingKind,
    val name: String,
    val sku: String,
    val position: Vec3,
)
