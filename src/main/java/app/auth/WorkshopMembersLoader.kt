/*
 * Loads the members of one workshop. The demo slug returns the demo members. Any other slug
 * requests every workshop_members row whose workshop_id equals the given id and decodes the list,
 * and errors end up in a failed Result.
 */
package app.auth

import kotlinx.serialization.builtins.ListSerializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import pl.lanbetix.app.data.model.WorkshopMember

suspend fun loadWorkshopMembers(slug: String, repository: CatalogRemoteSource, workshopId: String): Result<List<WorkshopMember>> =
    if (slug == "demo") Result.success(repository.config.demoData().members)
    else runCatching {
        // No limit is set, so all matching rows come back, and an empty list still counts as
        // success.
        val request = "${BackendConfig.baseUrl}/rest/v1/workshop_members".toHttpUrl().newBuilder()
            .addQueryParameter("select", "*")
            .addQueryParameter("workshop_id", "eq.$workshopId")
            .build()
            .let { repository.createRequest(it.toString()) }.apply { get() }.build()

        repository.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) error("Błąd odczytu członków (${response.code})")
            repository.json.decodeFromString(ListSerializer(WorkshopMember.serializer()), body)
        }
    }
