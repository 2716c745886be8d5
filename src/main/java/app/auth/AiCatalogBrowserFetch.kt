/*
 * Calls the get_ai_catalog_browser RPC as a POST with an empty JSON object as the body, decodes
 * the reply into AiCatalogSpec rows, and throws IllegalStateException on a non-success status.
 */
package app.auth

import kotlinx.serialization.builtins.ListSerializer
import okhttp3.RequestBody.Companion.toRequestBody
import pl.lanbetix.app.data.model.AiCatalogSpec

suspend fun AiCatalogBrowserFetch(client: CatalogRemoteSource): List<AiCatalogSpec> {
    val reqBuilder = client.createRequest("${BackendConfig.baseUrl}/rest/v1/rpc/get_ai_catalog_browser")
    reqBuilder.method("POST", "{}".toRequestBody(client.mediaType))
    // execute blocks the calling thread, and use closes the response even when the status check
    // throws.
    client.httpClient.newCall(reqBuilder.build()).execute().use { response ->
        if (!response.isSuccessful) throw IllegalStateException("get_ai_catalog_browser (${response.code})")
        return client.json.decodeFromString(ListSerializer(AiCatalogSpec.serializer()), response.body?.string().orEmpty())
    }
}
