/*
 * Fetches up to 50 workshops in creation order, oldest first, and returns them as a Result that
 * fails on any exception.
 */
package app.auth

import kotlinx.serialization.builtins.ListSerializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import pl.lanbetix.app.data.model.Workshop

internal suspend fun WorkshopsFetch(client: CatalogRemoteSource): Result<List<Workshop>> = runCatching {
    val urlBuilder = "${BackendConfig.baseUrl}/rest/v1/workshops".toHttpUrl().newBuilder()
    urlBuilder.apply {
        addQueryParameter("select", "*")
        addQueryParameter("order", "created_at.asc")
        addQueryParameter("limit", "50")
    }
    val reqBuilder = client.createRequest(urlBuilder.build().toString())
    reqBuilder.get()
    client.httpClient.newCall(reqBuilder.build()).execute().use { response ->
        val text = response.body?.string().orEmpty()
        if (!response.isSuccessful) error("Błąd pobierania listy zakładów (${response.code}): $text")
        client.json.decodeFromString(ListSerializer(Workshop.serializer()), text)
    }
}
