/*
 * Resolves a workshop from its slug. The slug "demo" returns the workshop from the repository's
 * demo data with no network call. Any other slug queries the workshops endpoint for at most one
 * matching row and decodes it, and every failure, such as a bad status, comes back as a failed
 * Result.
 */
package app.auth

import kotlinx.serialization.builtins.ListSerializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import pl.lanbetix.app.data.model.Workshop

suspend fun fetchWorkshopBySlug(slug: String, repository: CatalogRemoteSource): Result<Workshop> =
    if (slug == "demo") Result.success(repository.config.demoData().workshop)
    else runCatching {
        val request = "${BackendConfig.baseUrl}/rest/v1/workshops".toHttpUrl().newBuilder()
            .addQueryParameter("select", "*")
            .addQueryParameter("slug", "eq.$slug")
            .addQueryParameter("limit", "1")
            .build()
            .let { repository.createRequest(it.toString()) }.apply { get() }.build()

        repository.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                error("Błąd pobierania zakładu (${response.code}): $body")
            }
            // The reply is decoded as a JSON array even with limit 1, so an empty array means no
            // workshop has that slug.
            repository.json.decodeFromString(
                ListSerializer(Workshop.serializer()),
                body
            ).firstOrNull()
                ?: error("Nie znaleziono zakładu o adresie: $slug")
        }
    }
