/*
 * Lists one workshop's AI project requests, newest first, wrapped in a Result. Demo mode skips the
 * network and succeeds with an empty list.
 */
package app.auth

import kotlinx.serialization.builtins.ListSerializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import pl.lanbetix.app.data.model.AiProjectRequest

internal suspend fun AiProjectRequestsFetch(
    mode: String,
    client: CatalogRemoteSource,
    workshopId: String
): Result<List<AiProjectRequest>> {
    // In demo mode there is nothing to load from the backend.
    if (mode == "demo") return Result.success(emptyList())
    // runCatching turns network, status and decoding exceptions into a failed Result instead of
    // throwing them to the caller.
    return runCatching {
        val urlBuilder = "${BackendConfig.baseUrl}/rest/v1/ai_project_requests".toHttpUrl().newBuilder()
        urlBuilder.apply {
            addQueryParameter("select", "id,workshop_id,title,product_type,created_at,quote")
            addQueryParameter("workshop_id", "eq.$workshopId")
            addQueryParameter("order", "created_at.desc")
        }
        val reqBuilder = client.createRequest(urlBuilder.build().toString())
        reqBuilder.get()
        client.httpClient.newCall(reqBuilder.build()).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) error("Błąd odczytu projektów AI (${response.code})")
            client.json.decodeFromString(ListSerializer(AiProjectRequest.serializer()), text)
        }
    }
}
