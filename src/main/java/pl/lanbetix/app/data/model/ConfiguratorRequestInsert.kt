/*
 * Holds one configurator request as a serializable record whose fields map to snake_case keys:
 * workshop, product size, material and style, optional fill and gate details, an optional price
 * range and contact data.
 */
package pl.lanbetix.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only workshop, product type, length, height, material, finish, style, profile shape, contact
 * name and phone must be given; the rest default to null, false, quantity one or status "new".
 * kotlinx.serialization writes those defaults only when the Json instance enables encodeDefaults.
 */
@Serializable
data class ConfiguratorRequestInsert(
    @SerialName("workshop_id") val workshopId: String,
    @SerialName("product_type") val productType: String,
    @SerialName("bundle_id") val bundleId: String? = null,
    @SerialName("segment_label") val segmentLabel: String? = null,
    val quantity: Int = 1,
    @SerialName("length_mb") val lengthMb: Double,
    @SerialName("height_cm") val heightCm: Double,
    val material: String,
    val finish: String,
    val style: String,
    @SerialName("profile_shape") val profileShape: String,
    @SerialName("fill_spacing_cm") val fillSpacingCm: Double? = null,
    @SerialName("fill_bar_diameter_mm") val fillBarDiameterMm: Int? = null,
    @SerialName("fill_profile_shape") val fillProfileShape: String? = null,
    @SerialName("fill_piece_count") val fillPieceCount: Int? = null,
    @SerialName("gate_width_mb") val gateWidthMb: Double? = null,
    @SerialName("gate_opening_type") val gateOpeningType: String? = null,
    @SerialName("gate_automation") val gateAutomation: Boolean = false,
    @SerialName("estimated_price_min") val estimatedPriceMin: Int? = null,
    @SerialName("estimated_price_max") val estimatedPriceMax: Int? = null,
    @SerialName("contact_name") val contactName: String,
    @SerialName("contact_phone") val contactPhone: String,
    @SerialName("contact_email") val contactEmail: String? = null,
    @SerialName("photo_url") val photoUrl: String? = null,
    val notes: String? = null,
    val status: String = "new",
)
