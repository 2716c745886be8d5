/*
 * Holds four lists of untyped JSON objects together: products, variants, specs and images.
 */
package app.auth

import kotlinx.serialization.json.JsonObject

data class AiCatalogBundle(
    val products: List<JsonObject>,
    val variants: List<JsonObject>,
    val specs: List<JsonObject>,
    val images: List<JsonObject>
)
