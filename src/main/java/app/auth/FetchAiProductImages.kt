/*
 * Reads the catalog product images with a fixed column list, sorted ascending by sort_order, and
 * decodes them into AiCatalogImage rows; a non-success status throws IllegalStateException carrying
 * the code.
 */
package app.auth

import kotlinx.serialization.builtins.ListSerializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import pl.lanbetix.app.data.model.AiCatalogImage

suspend fun FetchAiProductImages(client: CatalogRemoteSource): List<AiCatalogImage> {
    val urlBuilder = "${BackendConfig.baseUrl}/rest/v1/ai_product_images".toHttpUrl().newBuilder()
    urlBuilder.apply {
        addQueryParameter("select", "id,product_id,variant_id,catalog_spec_id,storage_path,alt_text,image_type,sort_order,is_primary")
        addQueryParameter("order", "sort_order.asc")
    }
    val reqBuilder = client.createRequest(urlBuilder.build().toString())
    reqBuilder.get()
    client.httpClient.newCall(reqBuilder.build()).execute().use { response ->
        if (!response.isSuccessful) throw IllegalStateException("ai_product_images (${response.code})")
        return client.json.decodeFromString(ListSerializer(AiCatalogImage.serializer()), response.body?.string().orEmpty())
    }
}
