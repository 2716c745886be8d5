/*
 * The app's one data repository: workshops, inquiries, members, prices and the AI catalog, read
 * from and written to the backend at BackendConfig.baseUrl as the signed-in user (else with the
 * public apikey). A first String argument is the workshop slug; "demo" is served from, and written
 * to, the DemoDataStore snapshot without the network. Every call runs on the IO dispatcher and
 * returns a Result.
 */
package app.auth

import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pl.lanbetix.app.data.model.AiProjectRequest
import pl.lanbetix.app.data.model.ConfiguratorRequest
import pl.lanbetix.app.data.model.ConfiguratorRequestInsert
import pl.lanbetix.app.data.model.DrillingTemplateRow
import pl.lanbetix.app.data.model.MaterialPriceResult
import pl.lanbetix.app.data.model.RequestStatus
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.data.model.WorkshopMember
import store.DemoDataStore

/**
 * All network calls here go through httpClient with blocking execute(), so each public suspend
 * method wraps its work in withContext(Dispatchers.IO), and the demo branches read and replace the
 * whole DemoDataStore snapshot through config.
 */
class CatalogRemoteSource(
    val httpClient: OkHttpClient,
    val json: Json,
    private val auth: SupabaseAuthRepository,
    val config: DemoDataStore,
) {
    /**
     * This is the content type of every JSON body this class sends with post or patch.
     */
    val mediaType = "application/json".toMediaType()

    /** A request carrying the apikey and, as bearer, the signed-in user's access token or else the apikey. */
    fun createRequest(url: String): Request.Builder = Request.Builder().url(url)
        .header("apikey", BackendConfig.apiKey)
        .header("Authorization", "Bearer ${auth.sessionState.value?.accessToken ?: BackendConfig.apiKey}")

    /** The public storage URL of a catalog image path; null stays null. */
    fun resolveUrl(path: String?): String? = path?.let { "${BackendConfig.baseUrl}/storage/v1/object/public/$it" }

    /**
     * This and the next three readers hand this instance to top-level functions that build their
     * own requests. The IO context keeps their blocking calls off the caller's thread.
     */
    suspend fun fetchById(slug: String): Result<Workshop> = withContext(Dispatchers.IO) { fetchWorkshopBySlug(slug, this@CatalogRemoteSource) }

    suspend fun fetchList(): Result<List<Workshop>> = withContext(Dispatchers.IO) { WorkshopsFetch(this@CatalogRemoteSource) }

    suspend fun fetchCatalogBundle(): Result<AiCatalogBundle> = withContext(Dispatchers.IO) { AiCatalogSnapshotCall(this@CatalogRemoteSource) }

    suspend fun fetchByKey(query: String): Result<List<DrillingTemplateRow>> = withContext(Dispatchers.IO) { DrillingTemplatesFetch(this@CatalogRemoteSource, query) }

    /**
     * The slug and workshopId pass through unchanged to loadWorkshopMembers, which decides how the
     * slug is used.
     */
    suspend fun getWorkshopMembers(slug: String, workshopId: String): Result<List<WorkshopMember>> =
        withContext(Dispatchers.IO) { loadWorkshopMembers(slug, this@CatalogRemoteSource, workshopId) }

    suspend fun getWorkshopOrders(slug: String, workshopId: String): Result<List<ConfiguratorRequest>> =
        withContext(Dispatchers.IO) { loadConfiguratorRequests(slug, this@CatalogRemoteSource, workshopId) }

    suspend fun getWorkshopPriceEntries(slug: String, workshopId: String): Result<List<AiProjectRequest>> =
        withContext(Dispatchers.IO) { AiProjectRequestsFetch(slug, this@CatalogRemoteSource, workshopId) }

    /**
     * A null workshop fails at once and makes no call. A null category is passed on as an empty
     * string through orEmpty. Unlike its neighbours, this method does not switch to Dispatchers.IO
     * itself.
     */
    suspend fun importMaterialPrices(sessionToken: String, workshop: Workshop?, category: String?): Result<Pair<Workshop, MaterialPriceResult>> =
        if (workshop == null) Result.failure(IllegalStateException("Brak zakładu"))
        else loadMaterialPrice(this, category.orEmpty(), sessionToken, workshop)

    /** Patches the workshop's columns with [values] and returns the stored workshop. */
    suspend fun upsertRecord(sessionToken: String?, workshopId: String, values: JsonObject): Result<Workshop> = withContext(Dispatchers.IO) {
        // The demo branch here tests sessionToken, not a slug, against "demo".
        if (sessionToken == "demo") runCatching {
            val snapshot = config.demoData()
            // The workshop is encoded to a JSON object and Map plus adds values on top, so a key
            // in values replaces the stored one. For example, {"name":"A","phone":"1"} plus
            // {"phone":"2"} gives phone "2".
            val merged = JsonObject(json.encodeToJsonElement(Workshop.serializer(), snapshot.workshop).jsonObject + values)
            // save runs only after decoding succeeds. A value of the wrong type fails the Result
            // and leaves the snapshot untouched.
            json.decodeFromJsonElement(Workshop.serializer(), merged).also { config.save(snapshot.copy(workshop = it)) }
        }
        else runCatching {
            // id=eq.<workshopId> limits the PATCH to that row. Prefer: return=representation asks
            // the backend to send back the changed rows as a JSON array.
            val request = "${BackendConfig.baseUrl}/rest/v1/workshops".toHttpUrl().newBuilder()
                .addQueryParameter("id", "eq.$workshopId")
                .build()
                .let { createRequest(it.toString()) }
                .header("Prefer", "return=representation")
                .patch(values.toString().toRequestBody(mediaType))
                .build()
            // use closes the response on every path. The body is read before the status check so
            // that a failure message can carry the backend's text.
            httpClient.newCall(request).execute().use { response ->
                val body = response.body?.string().orEmpty()
                if (!response.isSuccessful) error("Błąd zapisu zakładu (${response.code}): $body")
                // The reply is an array. If it is empty, no row matched workshopId, and that
                // becomes a failure instead of a null.
                json.decodeFromString(ListSerializer(Workshop.serializer()), body).firstOrNull()
                    ?: error("Nie zapisano zakładu $workshopId")
            }
        }
    }

    /** The supplier prices of one material category (get_material_prices); [mode] forces a refresh. */
    suspend fun updateStatus(category: String, mode: Boolean): Result<MaterialPriceResult> = withContext(Dispatchers.IO) {
        // runCatching turns both I/O exceptions and the error() calls below into Result.failure.
        runCatching {
            val body = buildJsonObject {
                put("category", category)
                put("force_refresh", mode)
            }
            // This is a POST to the get_material_prices RPC with the body {"category": ...,
            // "force_refresh": ...}. The RPC's answer is one object, so it is decoded as a single
            // MaterialPriceResult, not a list.
            val request = createRequest("${BackendConfig.baseUrl}/rest/v1/rpc/get_material_prices")
                .post(body.toString().toRequestBody(mediaType))
                .build()
            httpClient.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) error("Błąd pobierania cen dostawców (${response.code}): $text")
                json.decodeFromString(MaterialPriceResult.serializer(), text)
            }
        }
    }

    /** Invites [inviteeEmail] into the workshop (invite_workshop_member) and returns the new member. */
    suspend fun updateStatus(workshopRemoteKey: String, workshopId: String, inviteeEmail: String): Result<WorkshopMember> = withContext(Dispatchers.IO) {
        // In the demo branch the invite never leaves the device. The member gets a random UUID id
        // and the current Instant as an ISO-8601 createdAt, and it is appended to the snapshot.
        // The same e-mail can be added more than once.
        if (workshopRemoteKey == "demo") runCatching {
            val snapshot = config.demoData()
            WorkshopMember(UUID.randomUUID().toString(), workshopId, invitedEmail = inviteeEmail, createdAt = Instant.now().toString())
                .also { config.save(snapshot.copy(members = snapshot.members + it)) }
        }
        else runCatching {
            val body = buildJsonObject {
                put("p_workshop_id", workshopId)
                put("p_email", inviteeEmail)
            }
            // The RPC takes p_workshop_id and p_email and answers with the new member as one
            // object.
            val request = createRequest("${BackendConfig.baseUrl}/rest/v1/rpc/invite_workshop_member")
                .post(body.toString().toRequestBody(mediaType))
                .build()
            httpClient.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) error("Błąd zaproszenia (${response.code}): $text")
                json.decodeFromString(WorkshopMember.serializer(), text)
            }
        }
    }

    /** Removes one member row of the workshop. */
    suspend fun deleteRecord(slug: String, memberId: String): Result<Unit> = withContext(Dispatchers.IO) {
        if (slug == "demo") runCatching {
            val snapshot = config.demoData()
            // The filter keeps every other member. An unknown memberId leaves the list as it was,
            // but it is still saved and reported as success.
            config.save(snapshot.copy(members = snapshot.members.filter { it.id != memberId }))
        }
        else runCatching {
            // id=eq.<memberId> limits the DELETE to one row. apply { delete() } sets the method on
            // the builder before build.
            val request = "${BackendConfig.baseUrl}/rest/v1/workshop_members".toHttpUrl().newBuilder()
                .addQueryParameter("id", "eq.$memberId")
                .build()
                .let { createRequest(it.toString()) }.apply { delete() }.build()
            // A successful delete needs no body. On failure the body is read only to fill the
            // message.
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) error("Błąd usuwania dostępu (${response.code}): ${response.body?.string().orEmpty()}")
            }
        }
    }

    /** Inserts the inquiry rows and returns them as stored (with their ids). */
    suspend fun insertRequestBatch(slug: String, rows: List<ConfiguratorRequestInsert>): Result<List<ConfiguratorRequest>> = withContext(Dispatchers.IO) {
        if (slug == "demo") runCatching {
            val snapshot = config.demoData()
            // Each insert row gets a random id and the current time as created_at before decoding.
            // Both overwrite any same keys in the row. If one row fails to decode, the whole batch
            // fails and nothing is saved.
            rows.map { row ->
                val stored = json.encodeToJsonElement(ConfiguratorRequestInsert.serializer(), row).jsonObject +
                    mapOf("id" to JsonPrimitive(UUID.randomUUID().toString()), "created_at" to JsonPrimitive(Instant.now().toString()))
                json.decodeFromJsonElement(ConfiguratorRequest.serializer(), JsonObject(stored))
            }.also { config.save(snapshot.copy(requests = snapshot.requests + it)) }
        }
        else runCatching {
            // All rows go in one POST as a single JSON array. return=representation brings back
            // the stored rows with the ids the backend assigned.
            val request = createRequest("${BackendConfig.baseUrl}/rest/v1/configurator_requests")
                .header("Prefer", "return=representation")
                .post(json.encodeToString(ListSerializer(ConfiguratorRequestInsert.serializer()), rows).toRequestBody(mediaType))
                .build()
            httpClient.newCall(request).execute().use { response ->
                val body = response.body?.string().orEmpty()
                if (!response.isSuccessful) error("Błąd wysyłki zapytania (${response.code}): $body")
                json.decodeFromString(ListSerializer(ConfiguratorRequest.serializer()), body)
            }
        }
    }

    /**
     * This is the same call as insertRequestBatch.
     */
    suspend fun insertBatch(slug: String, rows: List<ConfiguratorRequestInsert>): Result<List<ConfiguratorRequest>> = insertRequestBatch(slug, rows)

    /**
     * Sets the status of the requests with the ids in [items]; REJECTED deletes them instead, and
     * then the result is true. The backend has no notification call, so [notify] changes nothing.
     */
    suspend fun updateRequestStatus(workshopName: String, items: List<Any?>, status: RequestStatus, notify: Boolean): Result<Boolean> = withContext(Dispatchers.IO) {
        // REJECTED is the only status that removes rows. Every other status is written into them.
        val deleted = status == RequestStatus.REJECTED
        if (workshopName == "demo") runCatching {
            val snapshot = config.demoData()
            // Ids are matched with equals against the entries of items, so an entry only matches
            // when it has the same type and value as a request id.
            val requests = if (deleted) snapshot.requests.filter { it.id !in items }
            else snapshot.requests.map { if (it.id in items) it.copy(status = status.dbValue) else it }
            config.save(snapshot.copy(requests = requests))
            // The Result is true exactly when the rows were deleted. For the demo and backend
            // branches alike, this is false for any status other than REJECTED.
            deleted
        }
        else runCatching {
            // The items are joined by their toString values into an in.(...) filter. For example,
            // ["a1","b2"] gives id=in.(a1,b2), and one request covers them all.
            val builder = "${BackendConfig.baseUrl}/rest/v1/configurator_requests".toHttpUrl().newBuilder()
                .addQueryParameter("id", "in.(${items.joinToString(",")})")
                .build()
                .let { createRequest(it.toString()) }
            // The same builder becomes either a DELETE or a PATCH with the body {"status":
            // dbValue}. The filtered URL is the same in both cases.
            if (deleted) builder.delete()
            else builder.patch(buildJsonObject { put("status", status.dbValue) }.toString().toRequestBody(mediaType))
            httpClient.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) error("Błąd zmiany statusu (${response.code}): ${response.body?.string().orEmpty()}")
            }
            deleted
        }
    }

    /** Whether [userId] is a member of the workshop (the admin panel's gate). */
    suspend fun hasWorkshopAccess(slug: String, workshopId: String, userId: String): Result<Boolean> = withContext(Dispatchers.IO) {
        // The demo check ignores workshopId. Any member in the snapshot with this userId grants
        // access.
        if (slug == "demo") runCatching { config.demoData().members.any { it.userId == userId } }
        else runCatching {
            // Both filters must match, and limit=1 caps the reply at one row, because only its
            // presence matters.
            val request = "${BackendConfig.baseUrl}/rest/v1/workshop_members".toHttpUrl().newBuilder()
                .addQueryParameter("select", "*")
                .addQueryParameter("workshop_id", "eq.$workshopId")
                .addQueryParameter("user_id", "eq.$userId")
                .addQueryParameter("limit", "1")
                .build()
                .let { createRequest(it.toString()) }.apply { get() }.build()
            httpClient.newCall(request).execute().use { response ->
                val body = response.body?.string().orEmpty()
                if (!response.isSuccessful) error("Błąd sprawdzania dostępu (${response.code}): $body")
                // An empty array means the user has no row in this workshop, so the result is
                // false.
                json.decodeFromString(ListSerializer(WorkshopMember.serializer()), body).isNotEmpty()
            }
        }
    }
}
