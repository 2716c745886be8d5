/*
 * Serializable record tying a product and variant, by id, to colour, finish, fill, view,
 * storage-path and image-id fields, with snake_case JSON keys mapped to properties.
 */
package pl.lanbetix.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the JSON omits them, viewType and status become empty strings and the other optional fields
 * become null.
 */
@Serializable
data class AiCatalogSpec(
    val id: String,
    @SerialName("product_id") val productId: String,
    @SerialName("variant_id") val variantId: String,
    @SerialName("color_name") val colorName: String? = null,
    @SerialName("finish_detail") val finishDetail: String? = null,
    @SerialName("fill_config_key") val fillConfigKey: String? = null,
    @SerialName("view_type") val viewType: String = "",
    @SerialName("image_role") val imageRole: String? = null,
    val status: String = "",
    @SerialName("storage_path") val storagePath: String? = null,
    @SerialName("ai_product_image_id") val aiProductImageId: String? = null
)
