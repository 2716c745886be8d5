/*
 * Serializable snapshot of one workshop with its requests and members; missing lists decode as
 * empty.
 */
package pl.lanbetix.app.data.supabase

import kotlinx.serialization.Serializable
import pl.lanbetix.app.data.model.ConfiguratorRequest
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.data.model.WorkshopMember

@Serializable
data class DemoDbSnapshot(
    val workshop: Workshop,
    val requests: List<ConfiguratorRequest> = emptyList(),
    val members: List<WorkshopMember> = emptyList(),
)
