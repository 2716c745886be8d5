/*
 * Collects the current railing configurator selections, serialises them into a JSON parameters
 * string and inserts one request row for the workshop through the catalog source. save() suspends,
 * so it must run in a coroutine; it raises savingState for the whole call and lowers it once the
 * result is handled, reporting the outcome through savedStatus and onMessage. Values held in
 * MutableState are read when save() runs, while the plain constructor values are fixed when the
 * saver is built.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import app.auth.CatalogRemoteSource
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.ConfiguratorRequestInsert
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.domain.QstalPriceResult

class QstalRequestSaver(
    private val railingRepository: CatalogRemoteSource,
    private val workshop: Workshop,
    private val priceResult: QstalPriceResult,
    private val savingState: MutableState<Boolean>,
    private val layoutState: MutableState<AngularLayout>,
    private val segmentLengths: Map<String, Double>,
    private val height: Double,
    private val stairsHeight1: Double,
    private val stairsHeight2: Double,
    private val categoryState: MutableState<String>,
    private val profileState: MutableState<String>,
    private val directionState: MutableState<String>,
    private val verticalDiameterState: MutableState<String>,
    private val steelFillState: MutableState<String>,
    private val steelCount: Int,
    private val verticalCount: Int,
    private val powderFillState: MutableState<String>,
    private val powderCount: Int,
    private val hasGlass: Boolean,
    private val glassState: MutableState<String>,
    private val glassMountState: MutableState<String>,
    private val finishState: MutableState<String>,
    private val powderColorState: MutableState<String>,
    private val woodLikeState: MutableState<Boolean>,
    private val fillPieceCount: Int,
    private val clientName: MutableState<String>,
    private val clientPhone: MutableState<String>,
    private val clientEmail: MutableState<String>,
    private val length: Double,
    private val savedStatus: MutableState<String>,
    private val onMessage: (String) -> Unit
) {
    suspend fun save() {
        // Set before any work so the UI can show the in-progress state until the insert result has
        // been handled below.
        savingState.value = true
        
        // Read once so the JSON and the row's variant use the same layout even if the state
        // changes while the call is suspended.
        val layout = layoutState.value
        val parameters = buildJsonObject {
            put("qstal", true)
            put("layout", layout.dbValue)
            // One object per segment of the layout, in the layout's own order; a segment missing
            // from segmentLengths is written with lengthCm 0.0.
            put("segments", JsonArray(layout.segments.map { seg ->
                buildJsonObject {
                    put("segment", seg)
                    put("lengthCm", segmentLengths[seg] ?: 0.0)
                }
            }))
            put("height", height)
            // Only the stairs layout gets the nested stairs block; here A and B fall back to 180.0
            // and 200.0 when absent, unlike the 0.0 used in the segment list above.
            if (layout == AngularLayout.STAIRS) {
                put("stairs", buildJsonObject {
                    put("a", segmentLengths["A"] ?: 180.0)
                    put("b", segmentLengths["B"] ?: 200.0)
                    put("h1", stairsHeight1)
                    put("h2", stairsHeight2)
                    put("angle", 35)
                })
            }
            put("category", categoryState.value)
            put("profile", profileState.value)
            put("direction", directionState.value)
            put("steelFill", steelFillState.value)
            put("steelCount", steelCount)
            put("verticalDiameter", verticalDiameterState.value)
            put("verticalCount", verticalCount)
            put("powderFill", powderFillState.value)
            put("powderCount", powderCount)
            // With glass off the key is still written, as an empty string, so the JSON always has
            // the same set of keys.
            put("glass", if (hasGlass) glassState.value else "")
            put("glassMount", glassMountState.value)
            put("finish", finishState.value)
            put("powderColor", powderColorState.value)
            put("woodLike", woodLikeState.value)
        }.toString()

        // A single-element list is sent; the workshop slug is passed alongside the row's workshop
        // id.
        val result = railingRepository.insertBatch(
            workshop.slug,
            listOf(
                ConfiguratorRequestInsert(
                    workshopId = workshop.id,
                    productType = "railing",
                    segmentLabel = layout.dbValue,
                    quantity = 1,
                    lengthMb = priceResult.mb,
                    heightCm = height,
                    material = if (categoryState.value == "Aluminium") "aluminum" else "steel_inox",
                    finish = if (finishState.value == "Malowanie proszkowe") "powder_coating" else "raw",
                    style = if (!hasGlass) {
                        // Without glass the infill follows the category: "Aluminium" gives
                        // profile_fill, any other category gives vertical_bars.
                        if (categoryState.value == "Aluminium") "profile_fill" else "vertical_bars"
                    } else "glass",
                    profileShape = "40x20",
                    // Diameter in mm, taken from the digits of the selected option
                    fillBarDiameterMm = if (directionState.value == "pionowe") {
                        // For example "ø12 mm" gives 12, and an option with no digits gives null;
                        // the source is the vertical diameter only when direction is "pionowe",
                        // otherwise the steel fill option.
                        verticalDiameterState.value.replace(Regex("[^0-9]"), "").toIntOrNull()
                    } else steelFillState.value.replace(Regex("[^0-9]"), "").toIntOrNull(),
                    fillProfileShape = if (directionState.value == "pionowe") "40x20" else null,
                    fillPieceCount = fillPieceCount,
                    estimatedPriceMin = priceResult.min,
                    estimatedPriceMax = priceResult.max,
                    contactName = clientName.value.trim(),
                    contactPhone = clientPhone.value.trim(),
                    contactEmail = clientEmail.value.trim().ifBlank { null },
                    notes = parameters
                )
            )
        )
        
        // Only the first returned row's id is shown, cut to its first 8 characters; with no rows
        // or no id the fixed fallback text is stored instead.
        result.onSuccess { saved ->
            savedStatus.value = saved.firstOrNull()?.id?.take(8) ?: "zapisano"
            onMessage("Zapisano zapytanie Railco w bazie Supabase")
        }.onFailure { error ->
            onMessage("Błąd zapisu: ${error.message}")
        }
        // Reached after either branch, so the flag drops whether the returned result is a success
        // or a failure.
        savingState.value = false
    }
}
