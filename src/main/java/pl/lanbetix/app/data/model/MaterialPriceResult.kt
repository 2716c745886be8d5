/*
 * The serializable result of a price check for one category: the offers found, plus lists of
 * missing keys and warnings.
 */
package pl.lanbetix.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MaterialPriceResult(
    val category: String,
    val checkedAt: String = "",
    val cached: Boolean = false,
    val offers: List<MaterialPriceOffer> = emptyList(),
    val missing: List<String> = emptyList(),
    val warnings: List<String> = emptyList()
)
