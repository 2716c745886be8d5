/*
 * Serializable workshop membership record whose SerialName annotations map snake_case JSON keys to
 * camelCase properties.
 */
package pl.lanbetix.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing user_id, invited_email or created_at decodes as null.
 */
@Serializable
data class WorkshopMember(
    val id: String,
    @SerialName("workshop_id") val workshopId: String,
    @SerialName("user_id") val userId: String? = null,
    @SerialName("invited_email") val invitedEmail: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
