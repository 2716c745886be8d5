/*
 * Serializable product record whose snake_case JSON keys map onto camelCase properties.
 */
package pl.lanbetix.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing description or sort order decodes as null instead of failing.
 */
@Serializable
data class AiCatalogProduct(
    val id: String,
    val name: String,
    @SerialName("product_type") val productType: String,
    @SerialName("short_description") val shortDescription: String? = null,
    @SerialName("sort_order") val sortOrder: Int? = null
)
