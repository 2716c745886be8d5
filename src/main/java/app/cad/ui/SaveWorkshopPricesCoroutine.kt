/*
 * Builds one JSON patch from the workshop price editor's text fields and sends it through the
 * catalog source's upsert, then reports the result through the callbacks. Every numeric text has
 * commas turned into dots before parsing, so "12,5" is read as 12.5. Some price maps start from
 * the workshop's stored values and are then overlaid by the edited fields, while others are
 * rebuilt from the edited fields alone. The saving flag is raised before any work and lowered only
 * after the success or failure callback has run.
 */
package app.cad.ui

import app.auth.CatalogRemoteSource
import pl.lanbetix.app.data.model.Workshop
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap

suspend fun saveWorkshopPrices(
    workshopRepository: CatalogRemoteSource,
    slug: String?,
    isSaving: MutableState<Boolean>,
    onMessage: (String) -> Unit,
    onSave: (Workshop) -> Unit,
    workshop: Workshop,
    name: State<String>,
    contactEmail: State<String>,
    contactPhone: State<String>,
    websiteUrl: State<String>,
    steelBlack: State<String>,
    steelInox: State<String>,
    aluminumBase: State<String>,
    laborPerMb: State<String>,
    marginPercent: State<String>,
    gatePricePerMb: State<String>,
    gateSlidingMultiplier: State<String>,
    gateAutomationPrice: State<String>,
    fillFactorFields: SnapshotStateMap<String, String>,
    profilePriceFields: SnapshotStateMap<String, String>,
    aluminumProfileFields: SnapshotStateMap<String, String>,
    stainlessProfileFields: SnapshotStateMap<String, String>,
    barFields: SnapshotStateMap<String, String>,
    finishFields: SnapshotStateMap<String, String>,
    glassFields: SnapshotStateMap<String, String>
) {
    // Raised before the patch is built, so the flag stays true for the whole build and upsert.
    isSaving.value = true
    val fillConfig = workshop.readFillConfig()
    // Starts from the stored "__fill_config" object, so keys this code never writes are kept; the
    // later puts replace any stored "profiles", "thicknesses" or "factors" entries with the same
    // key.
    val mergedFillConfig = buildJsonObject {
        workshop
            .profilePricesRaw
            .get("__fill_config")
            ?.let { existingConfig ->
                if (existingConfig is JsonObject) {
                    existingConfig.forEach { (key, value) -> put(key, value) }
                }
            }
        put(
            "profiles",
            kotlinx.serialization.json.JsonArray(fillConfig.profiles.map { profile -> JsonPrimitive(profile) })
        )
        put(
            "thicknesses",
            kotlinx.serialization.json.JsonArray(fillConfig.thicknesses.map { thickness -> JsonPrimitive(thickness) })
        )
        put(
            "factors",
            buildJsonObject {
                // An unparsable factor falls back to 1.0, not 0.0. For example "1,2" gives 1.2 and
                // "abc" gives 1.0.
                fillFactorFields.entries.forEach { (key, rawValue) ->
                    put(key, JsonPrimitive(rawValue.replace(",", ".").toDoubleOrNull() ?: 1.0))
                }
            }
        )
    }
    val profilePrices = buildJsonObject {
        // Profile prices that do not parse are sent as 0.0, so an empty field stores a zero price
        // instead of being left out.
        profilePriceFields.entries.forEach { (key, rawValue) ->
            put(key, JsonPrimitive(rawValue.replace(",", ".").toDoubleOrNull() ?: 0.0))
        }
        // Written after the price fields, so a price field keyed "__fill_config" is replaced by the
        // merged config.
        put("__fill_config", mergedFillConfig)
    }
    val aluminumProfilePrices = buildJsonObject {
        // Stored aluminum prices are copied first, so keys with no edit field still appear in the
        // patch. An edited key overwrites its stored value.
        workshop.aluminumProfilePrices.forEach { (key, value) -> put(key, JsonPrimitive(value)) }
        aluminumProfileFields.entries.forEach { (key, rawValue) ->
            put(key, JsonPrimitive(rawValue.replace(",", ".").toDoubleOrNull() ?: 0.0))
        }
    }
    val stainlessProfilePrices = buildJsonObject {
        // Only the edited keys are sent here, and the same holds for finish and glass prices. No
        // stored values are merged in.
        stainlessProfileFields.entries.forEach { (key, rawValue) ->
            put(key, JsonPrimitive(rawValue.replace(",", ".").toDoubleOrNull() ?: 0.0))
        }
    }
    val barPrices = buildJsonObject {
        workshop.barPrices.forEach { (key, value) -> put(key, JsonPrimitive(value)) }
        barFields.entries.forEach { (key, rawValue) ->
            put(key, JsonPrimitive(rawValue.replace(",", ".").toDoubleOrNull() ?: 0.0))
        }
    }
    val finishPrices = buildJsonObject {
        finishFields.entries.forEach { (key, rawValue) ->
            put(key, JsonPrimitive(rawValue.replace(",", ".").toDoubleOrNull() ?: 0.0))
        }
    }
    val glassPrices = buildJsonObject {
        glassFields.entries.forEach { (key, rawValue) ->
            put(key, JsonPrimitive(rawValue.replace(",", ".").toDoubleOrNull() ?: 0.0))
        }
    }
    val patch = buildJsonObject {
        // A blank name leaves the "name" key out of the patch entirely.
        if (name.value.isNotBlank()) {
            put("name", JsonPrimitive(name.value.trim()))
        }
        // Blank contact fields are sent as explicit JSON null. The name field is left out instead.
        put("contact_email", contactEmail.value.trim().takeIf { it.isNotBlank() }?.let { value -> JsonPrimitive(value) } ?: JsonNull)
        put("contact_phone", contactPhone.value.trim().takeIf { it.isNotBlank() }?.let { value -> JsonPrimitive(value) } ?: JsonNull)
        put("website_url", websiteUrl.value.trim().takeIf { it.isNotBlank() }?.let { value -> JsonPrimitive(value) } ?: JsonNull)
        // Top-level prices that fail to parse are left out of the patch. In the price maps, by
        // contrast, a bad entry becomes 0.0.
        steelBlack.value.replace(",", ".").toDoubleOrNull()?.let { put("price_steel_black", JsonPrimitive(it)) }
        steelInox.value.replace(",", ".").toDoubleOrNull()?.let { put("price_steel_inox", JsonPrimitive(it)) }
        aluminumBase.value.replace(",", ".").toDoubleOrNull()?.let { put("price_aluminum", JsonPrimitive(it)) }
        laborPerMb.value.replace(",", ".").toDoubleOrNull()?.let { put("labor_price_per_mb", JsonPrimitive(it)) }
        marginPercent.value.replace(",", ".").toDoubleOrNull()?.let { put("margin_percent", JsonPrimitive(it)) }
        gatePricePerMb.value.replace(",", ".").toDoubleOrNull()?.let { put("gate_price_per_mb", JsonPrimitive(it)) }
        gateSlidingMultiplier.value.replace(",", ".").toDoubleOrNull()?.let { put("gate_sliding_multiplier", JsonPrimitive(it)) }
        gateAutomationPrice.value.replace(",", ".").toDoubleOrNull()?.let { put("gate_automation_price", JsonPrimitive(it)) }
        put("profile_prices", profilePrices)
        put("aluminum_profile_prices", aluminumProfilePrices)
        put("stainless_profile_prices", stainlessProfilePrices)
        put("bar_prices", barPrices)
        put("finish_prices", finishPrices)
        put("glass_prices", glassPrices)
    }
    // Both the passed slug and the workshop's own id are handed over. On success, the
    // Workshop returned by the upsert goes to onSave.
    workshopRepository.upsertRecord(slug, workshop.id, patch)
        .onSuccess { saved ->
            onSave(saved)
            onMessage("Zapisano cały cennik w Supabase")
        }
        .onFailure { error -> onMessage("Błąd zapisu: ${error.message}") }
    // Lowered after both result branches, once the message has been sent.
    isSaving.value = false
}
