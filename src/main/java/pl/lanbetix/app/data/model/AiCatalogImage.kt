/*
 * Maps one snake_case JSON row onto a catalog image record; only id, productId and storagePath
 * must be present.
 */
package pl.lanbetix.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Optional fields default to null, so rows missing those keys still decode, and callers must
 * handle a null sort order or primary flag.
 */
@Serializable
data class AiCatalogImage(
    val id: String,
    @SerialName("product_id") val productId: String,
    @SerialName("variant_id") val variantId: String? = null,
    @SerialName("catalog_spec_id") val catalogSpecId: String? = null,
    @SerialName("storage_path") val storagePath: String,
    @SerialName("alt_text") val altText: String? = null,
    @SerialName("image_type") val imageType: String? = null,
    @SerialName("sort_order") val sortOrder: Int? = null,
    @SerialName("is_primary") val isPrimary: Boolean? = null,
)
