/*
 * Reads the catalog products with a fixed column list, sorted ascending by sort_order, and decodes
 * them into AiCatalogProduct rows; a non-success status throws IllegalStateException carrying the
 * code.
 */
package app.auth

import kotlinx.serialization.builtins.ListSerializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import pl.lanbetix.app.data.model.AiCatalogProduct

suspend fun FetchAiProducts(client: CatalogRemoteSource): List<AiCatalogProduct> {
    val urlBuilder = "${BackendConfig.baseUrl}/rest/v1/ai_products".toHttpUrl().newBuilder()
    urlBuilder.apply {
        addQueryParameter("select", "id,name,product_type,short_description,sort_order")
        addQueryParameter("order", "sort_order.asc")
    }
    val reqBuilder = client.createRequest(urlBuilder.build().toString())
    reqBuilder.get()
    client.httpClient.newCall(reqBuilder.build()).execute().use { response ->
        if (!response.isSuccessful) throw IllegalStateException("ai_products (${response.code})")
        return client.json.decodeFromString(ListSerializer(AiCatalogProduct.serializer()), response.body?.string().orEmpty())
    }
}
