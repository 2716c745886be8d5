/*
 * Reads active product variants with a fixed column list, sorted ascending by sort_order, and
 * decodes them into AiCatalogVariant rows; a non-success status throws IllegalStateException
 * carrying the code.
 */
package app.auth

import kotlinx.serialization.builtins.ListSerializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import pl.lanbetix.app.data.model.AiCatalogVariant

suspend fun AiProductVariantsFetch(client: CatalogRemoteSource): List<AiCatalogVariant> {
    val requestFactory = client.httpClient
    val urlBuilder = "${BackendConfig.baseUrl}/rest/v1/ai_product_variants".toHttpUrl().newBuilder()
    urlBuilder.apply {
        // Only the columns named here are returned, so a field AiCatalogVariant needs that is left
        // out of this list is absent from the JSON.
        addQueryParameter("select", "id,product_id,name,material,style,finish,profile_shape,fill_bar_diameter_mm,fill_profile_shape,gate_opening_type,gate_automation,sort_order")
        addQueryParameter("active", "eq.true")
        addQueryParameter("order", "sort_order.asc")
    }
    val reqBuilder = client.createRequest(urlBuilder.build().toString())
    reqBuilder.get()
    requestFactory.newCall(reqBuilder.build()).execute().use { response ->
        if (!response.isSuccessful) throw IllegalStateException("ai_product_variants (${response.code})")
        return client.json.decodeFromString(ListSerializer(AiCatalogVariant.serializer()), response.body?.string().orEmpty())
    }
}
