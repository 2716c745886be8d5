/*
 * Loads a workshop's configurator requests, newest first. For the demo slug, the demo requests are
 * sorted by createdAt descending in memory. Any other slug asks the server to filter by
 * workshop_id and order by created_at descending, so both paths give the same order. A non-success
 * status or a decoding error becomes a failed Result whose message includes the response body.
 */
package app.auth

import kotlinx.serialization.builtins.ListSerializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import pl.lanbetix.app.data.model.ConfiguratorRequest

suspend fun loadConfiguratorRequests(slug: String, repository: CatalogRemoteSource, workshopId: String): Result<List<ConfiguratorRequest>> =
    if (slug == "demo") Result.success(repository.config.demoData().requests.sortedByDescending { it.createdAt })
    else runCatching {
        val request = "${BackendConfig.baseUrl}/rest/v1/configurator_requests".toHttpUrl().newBuilder()
            .addQueryParameter("select", "*")
            .addQueryParameter("workshop_id", "eq.$workshopId")
            .addQueryParameter("order", "created_at.desc")
            .build()
            .let { repository.createRequest(it.toString()) }.apply { get() }.build()

        repository.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) error("Błąd odczytu zapytań (${response.code}): $body")
            repository.json.decodeFromString(ListSerializer(ConfiguratorRequest.serializer()), body)
        }
    }
