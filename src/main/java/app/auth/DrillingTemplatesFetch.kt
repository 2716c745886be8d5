/*
 * Loads at most 100 drilling templates, newest first, optionally narrowed by a case-insensitive
 * name match, and returns them wrapped in a Result.
 */
package app.auth

import kotlinx.serialization.builtins.ListSerializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import pl.lanbetix.app.data.model.DrillingTemplateRow

internal suspend fun DrillingTemplatesFetch(
    client: CatalogRemoteSource,
    nameFilter: String
): Result<List<DrillingTemplateRow>> = runCatching {
    val urlBuilder = "${BackendConfig.baseUrl}/rest/v1/workspace_drilling_templates".toHttpUrl().newBuilder()
    urlBuilder.apply {
        addQueryParameter("select", "id,name,description,payload,owner_id,created_at,updated_at")
        addQueryParameter("order", "created_at.desc")
        addQueryParameter("limit", "100")
        // A blank filter adds no name condition. Otherwise the trimmed text is wrapped in
        // asterisks, so " rail " becomes ilike.*rail* and matches any name containing it.
        if (nameFilter.isNotBlank()) {
            addQueryParameter("name", "ilike.*${nameFilter.trim()}*")
        }
    }
    val reqBuilder = client.createRequest(urlBuilder.build().toString())
    reqBuilder.get()
    client.httpClient.newCall(reqBuilder.build()).execute().use { response ->
        val text = response.body?.string().orEmpty()
        // Unlike the workshop fetch, this failure message carries only the status code and not the
        // body text.
        if (!response.isSuccessful) {
            error("Nie udało się pobrać szablonów wierceń (${response.code})")
        }
        client.json.decodeFromString(ListSerializer(DrillingTemplateRow.serializer()), text)
    }
}
