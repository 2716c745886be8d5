/*
 * Holds one configurator request as a kotlinx serializable record that pairs a workshop with
 * product dimensions, material, infill, gate options, a price range and contact details. The
 * @SerialName annotations map snake_case keys onto camelCase properties, so encoding and decoding
 * both use the snake_case names.
 */
package pl.lanbetix.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and workshopId lack defaults, so decoding fails when either key is absent. Any other
 * missing key takes its default: quantity 1, heightCm 110.0, gateAutomation false, status "new",
 * or null for the optional fields. The paired estimatedPriceMin and estimatedPriceMax are
 * independent nullables, so either one can be present without the other.
 */
@Serializable
data class ConfiguratorRequest(
    val id: String,
    @SerialName("workshop_id")   val workshopId: String,
    @SerialName("product_type")  val productType: String = "railing",
    @SerialName("bundle_id")     val bundleId: String? = null,
    @SerialName("segment_label") val segmentLabel: String? = null,

    // Core
    val quantity: Int = 1,
    @SerialName("length_mb")     val lengthMb: Double = 0.0,
    @SerialName("height_cm")     val heightCm: Double = 110.0,

    // Material & finish
    val material: String = "steel_black",
    val finish: String = "powder_coating",
    val style: String = "vertical_bars",
    @SerialName("profile_shape") val profileShape: String = "30x30",

    // Infill
    @SerialName("fill_spacing_cm")        val fillSpacingCm: Double? = null,
    @SerialName("fill_bar_diameter_mm")   val fillBarDiameterMm: Int? = null,

    // Fill section details
    @SerialName("fill_profile_shape")     val fillProfileShape: String? = null,
    @SerialName("fill_piece_count")       val fillPieceCount: Int? = null,

    // Gate details
    @SerialName("gate_width_mb")          val gateWidthMb: Double? = null,
    @SerialName("gate_opening_type")      val gateOpeningType: String? = null,
    @SerialName("gate_automation")        val gateAutomation: Boolean = false,

    // Price
    @SerialName("estimated_price_min")    val estimatedPriceMin: Double? = null,
    @SerialName("estimated_price_max")    val estimatedPriceMax: Double? = null,

    // Contact
    @SerialName("contact_name")           val contactName: String? = null,
    @SerialName("contact_phone")          val contactPhone: String? = null,
    @SerialName("contact_email")          val contactEmail: String? = null,

    // Extras
    @SerialName("photo_url")              val photoUrl: String? = null,
    val notes: String? = null,
    val status: String = "new",
    @SerialName("created_at")             val createdAt: String = ""
)
