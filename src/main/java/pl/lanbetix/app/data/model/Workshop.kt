/*
 * Workshop is a serializable record of a workshop's contact details and prices. Its
 * `profile_prices` JSON object holds both numeric per-profile prices and a nested fill config.
 * `numericProfilePrices` reads the numbers and skips the config key. `readFillConfig` parses that
 * config, keeping only known profile shapes and finite positive thicknesses and falling back to
 * constants. Each `allowed*` call reparses the config through `readFillConfig`, so nothing is
 * cached.
 */
package pl.lanbetix.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A workshop with its own pricing and fill-pattern constraints.
 *
 * The fill config is stored inside `profile_prices` under the `__fill_config` key:
 *   { profiles[], thicknesses[], frameProfiles{kind: [...]}, frameThicknesses{kind: [...]}, factors{...} }
 */
@Serializable
data class Workshop(
    val id: String,
    val name: String,
    val slug: String,
    @SerialName("contact_email") val contactEmail: String? = null,
    @SerialName("logo_url") val logoUrl: String? = null,
    @SerialName("contact_phone") val contactPhone: String? = null,
    @SerialName("website_url") val websiteUrl: String? = null,
    @SerialName("price_steel_black") val priceSteelBlack: Double = 15.0,
    @SerialName("price_steel_inox") val priceSteelInox: Double = 45.0,
    @SerialName("price_aluminum") val priceAluminum: Double = 30.0,
    @SerialName("labor_price_per_mb") val laborPricePerMb: Double = 250.0,
    @SerialName("margin_percent") val marginPercent: Double = 20.0,
    @SerialName("profile_prices") val profilePricesRaw: JsonObject = JsonObject(emptyMap()),
    @SerialName("bar_prices")
    val barPrices: Map<String, Double> = emptyMap(),
    @SerialName("aluminum_profile_prices")
    val aluminumProfilePrices: Map<String, Double> = emptyMap(),
    @SerialName("stainless_profile_prices")
    val stainlessProfilePrices: Map<String, Double> = emptyMap(),
    @SerialName("finish_prices")
    val finishPrices: Map<String, Double> = emptyMap(),
    @SerialName("glass_prices")
    val glassPrices: Map<String, Double> = emptyMap(),
    @SerialName("gate_price_per_mb") val gatePricePerMb: Double = 400.0,
    @SerialName("gate_sliding_multiplier") val gateSlidingMultiplier: Double = 1.35,
    @SerialName("gate_automation_price") val gateAutomationPrice: Double = 1800.0,
    @SerialName("created_at") val createdAt: String = "",
) {
    /** Allowed fill profiles; falls back to all profile shapes when none are configured. */
    fun allowedFillProfiles(): List<String> =
        readFillConfig().profiles.ifEmpty { LanbetixConstants.PROFILE_SHAPES }

    // A kind whose configured list is missing, or whose names are all unknown shapes and so
    // filtered away, gets every PROFILE_SHAPES entry.
    fun allowedFrameProfiles(productKind: ProductKind): List<String> =
        readFillConfig().frameProfiles[productKind].orEmpty().ifEmpty { LanbetixConstants.PROFILE_SHAPES }

    // When the config has no usable list for this kind, the config's general thicknesses are
    // returned instead.
    fun allowedFrameThicknesses(productKind: ProductKind): List<Double> {
        val config = readFillConfig()
        return config.frameThicknesses[productKind].orEmpty().ifEmpty { config.thicknesses }
    }

    /** Returns the numeric profile-price map, dropping non-numeric meta entries (like __fill_config). */
    fun numericProfilePrices(): Map<String, Double> = buildMap<String, Double> {
        for ((k, v) in profilePricesRaw) {
            if (k == "__fill_config") continue
            // String values such as "12.5" and bare numbers both parse, because `content` is
            // unquoted. JsonNull gives "null", which fails to parse and is skipped, as are arrays
            // and objects.
            val n = (v as? JsonPrimitive)?.content?.toDoubleOrNull() ?: continue
            put(k, n)
        }
    }

    /** Parses the fill config stored under `__fill_config` in the profile prices. */
    fun readFillConfig(): FillConfig {
        // A missing or non-object config yields a default FillConfig.
        val raw = profilePricesRaw["__fill_config"] as? JsonObject ?: return FillConfig()

        val profiles = cleanProfiles(raw["profiles"])
        val thicknesses = cleanThicknesses(raw["thicknesses"])
        // Calling `jsonObject` on a non-object throws; `runCatching` turns that into null, so
        // every kind then gets an empty profile list.
        val frameProfiles = raw["frameProfiles"]?.runCatching { jsonObject }?.getOrNull()
        val frameThicknesses = raw["frameThicknesses"]?.runCatching { jsonObject }?.getOrNull()

        val frameProfs = ProductKind.entries.associateWith { k ->
            cleanProfiles(frameProfiles?.get(k.dbValue))
        }
        val frameThs = ProductKind.entries.associateWith { k ->
            val v = frameThicknesses?.get(k.dbValue) ?: return@associateWith thicknesses
            cleanThicknesses(v)
        }

        val factors = buildMap<String, Double> {
            // Defaults go in first so that configured factors override them by key; values that do
            // not parse as numbers leave the default in place.
            putAll(LanbetixConstants.DEFAULT_THICKNESS_FACTORS)
            (raw["factors"] as? JsonObject)?.forEach { (k, v) ->
                (v as? JsonPrimitive)?.content?.toDoubleOrNull()?.let { put(k, it) }
            }
        }

        return FillConfig(
            profiles = profiles,
            thicknesses = thicknesses,
            frameProfiles = frameProfs,
            frameThicknesses = frameThs,
            factors = factors,
        )
    }

    private fun cleanProfiles(j: JsonElement?): List<String> {
        if (j == null) return emptyList()
        return runCatching {
            // Any non-primitive element makes `jsonPrimitive` throw, which empties the whole list
            // rather than dropping one entry.
            j.jsonArray.mapNotNull { it.jsonPrimitive.content }
                .filter { it in LanbetixConstants.PROFILE_SHAPES }
        }.getOrElse { emptyList() }
    }

    /** Keeps finite positive thicknesses; falls back to the default wall thicknesses when none remain. */
    private fun cleanThicknesses(j: JsonElement?): List<Double> {
        // A missing key uses the default wall thicknesses.
        if (j == null) return LanbetixConstants.WALL_THICKNESSES
        val out = runCatching {
            j.jsonArray.mapNotNull { it.jsonPrimitive.content.toDoubleOrNull() }
                .filter { it.isFinite() && it > 0 }
        }.getOrElse { emptyList() }
        // For example, ["0", "abc"] leaves nothing after parsing and filtering, so the defaults
        // are returned.
        return out.ifEmpty { LanbetixConstants.WALL_THICKNESSES }
    }
}
