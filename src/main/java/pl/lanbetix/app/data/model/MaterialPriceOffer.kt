/*
 * A serializable price quote for one material key, with the unit defaulting to "zł/mb".
 */
package pl.lanbetix.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MaterialPriceOffer(
    val key: String,
    val price: Double,
    val unit: String = "zł/mb",
    val source: String = "",
    val sourceUrl: String = "",
    val name: String = "",
    val basis: String = ""
)
