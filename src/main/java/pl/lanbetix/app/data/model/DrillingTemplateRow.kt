/*
 * Drilling template record in the form kotlinx.serialization reads and writes, with snake_case
 * keys for the owner and timestamp fields.
 */
package pl.lanbetix.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only id and name must be present when decoding; a missing description or timestamp becomes an
 * empty string, and a missing payload or owner becomes null.
 */
@Serializable
data class DrillingTemplateRow(
    val id: String,
    val name: String,
    val description: String = "",
    val payload: JsonElement? = null,
    @SerialName("owner_id") val ownerId: String? = null,
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("updated_at") val updatedAt: String = "",
)
