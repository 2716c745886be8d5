/*
 * Request record decoded by kotlinx.serialization, mapping snake_case JSON keys onto camelCase
 * properties.
 */
package pl.lanbetix.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only id is required; other absent keys become null, and a missing created_at becomes an empty
 * string.
 */
@Serializable
data class AiProjectRequest(
    val id: String,
    @SerialName("workshop_id") val workshopId: String? = null,
    val title: String? = null,
    @SerialName("product_type") val productType: String? = null,
    @SerialName("created_at") val createdAt: String = "",
    /** Raw JSON quote attached to the request. */
    val quote: JsonElement? = null,
)
