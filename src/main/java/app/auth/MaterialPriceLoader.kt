/*
 * Refreshes one material category's prices for a workshop. It fetches supplier offers, keeps the
 * usable ones, merges them over the current prices and upserts the result. It returns the updated
 * workshop together with the fetched price result, and any failure yields a failed Result.
 */
package app.auth

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import pl.lanbetix.app.data.model.MaterialPriceResult
import pl.lanbetix.app.data.model.Workshop

suspend fun loadMaterialPrice(repository: CatalogRemoteSource, categoryKey: String, sessionToken: String, workshop: Workshop): Result<Pair<Workshop, MaterialPriceResult>> =
    runCatching {
        val priceResult = repository.updateStatus(categoryKey, mode = true).getOrThrow()
        // Bars expect the unit zł/kg and every other category zł/mb, so offers in other units or
        // with non-positive prices are dropped.
        val unit = if (categoryKey == "bars") "zł/kg" else "zł/mb"
        val offers = priceResult.offers.filter { it.unit == unit && it.price > 0 }
        if (offers.isEmpty()) {
            error("Dostawcy chwilowo nie zwrócili ofert dla kategorii $categoryKey.")
        }

        // An unsupported category fails here, after the supplier call has already run.
        val pricesKey = when (categoryKey) {
            "aluminum" -> "aluminum_profile_prices"
            "steel_inox" -> "stainless_profile_prices"
            "bars" -> "bar_prices"
            "steel_black" -> "profile_prices"
            else -> error("Nieobsługiwana kategoria: $categoryKey")
        }
        // Existing workshop prices, overwritten by the fetched offers
        val nextPrices = buildJsonObject {
            if (categoryKey == "steel_black") {
                workshop.profilePricesRaw.forEach { (key, value) -> put(key, value) }
            } else {
                when (categoryKey) {
                    "bars" -> workshop.barPrices
                    "aluminum" -> workshop.aluminumProfilePrices
                    "steel_inox" -> workshop.stainlessProfilePrices
                    else -> emptyMap()
                }.forEach { (key, price) -> put(key, JsonPrimitive(price)) }
            }
            // Offers are put last, so they replace prices with the same key: existing a=10, b=12
            // plus offer b=14 gives a=10, b=14.
            offers.forEach { offer -> put(offer.key, JsonPrimitive(offer.price)) }
        }

        val updated = repository.upsertRecord(
            sessionToken = sessionToken,
            workshopId = workshop.id,
            values = buildJsonObject { put(pricesKey, nextPrices) }
        ).getOrThrow()
        updated to priceResult
    }
