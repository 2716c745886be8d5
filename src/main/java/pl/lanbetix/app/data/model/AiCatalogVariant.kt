/*
 * Holds one catalog variant of a product as decoded from snake_case JSON, with its material,
 * finish, profile and gate details.
 */
package pl.lanbetix.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, product_id and name are required when decoding, and a missing one fails the decode; the
 * other keys may be absent and then read as null.
 */
@Serializable
data class AiCatalogVariant(
    val id: String,
    @SerialName("product_id")
    val productId: String,
    val name: String,
    val material: String? = null,
    val style: String? = null,
    val finish: String? = null,
    @SerialName("profile_shape")
    val profileShape: String? = null,
    @SerialName("fill_bar_diameter_mm")
    val fillBarDiameterMm: Int? = null,
    @SerialName("fill_profile_shape")
    val fillProfileShape: String? = null,
    @SerialName("gate_opening_type")
    val gateOpeningType: String? = null,
    @SerialName("gate_automation")
    val gateAutomation: Boolean? = null,
    @SerialName("sort_order")
    val sortOrder: Int? = null
)
