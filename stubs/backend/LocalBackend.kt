// Stand-in for the app's REST backend (PostgREST-style tables and RPCs, auth endpoints), run on 127.0.0.1 for the start command and tests; see README
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt

private val TABLES = listOf(
    "workshops", "workshop_members", "configurator_requests", "ai_project_requests",
    "workspace_drilling_templates", "ai_products", "ai_product_variants", "ai_product_images",
    "ai_catalog_specs", "supplier_offers",
)
private val PUBLIC_READ = setOf(
    "workshops", "workspace_drilling_templates", "ai_products", "ai_product_variants",
    "ai_product_images", "ai_catalog_specs",
)

/** Tables whose rows belong to the workshop named in their `workshop_id`. */
private val WORKSHOP_ROWS = setOf("configurator_requests", "workshop_members", "ai_project_requests")
private val PROFILE_KEYS = listOf(
    "20x20", "25x25", "30x30", "40x40", "50x50", "60x60", "70x70", "80x80", "100x100",
    "40x20", "50x30", "60x40", "80x40", "100x50", "100x60", "100x20", "120x20", "200x20",
)
private val BAR_KEYS = (2..14).map { it.toString() }
private val CATEGORIES = setOf("steel_black", "steel_inox", "aluminum", "bars")
/**
 * Only these five operators are accepted; PostgREST also offers others such as gt, gte, lt, lte,
 * like and negation with not., and any of those sent here is rejected with 400 by parseFilters.
 */
private val FILTER_OPS = setOf("eq", "neq", "ilike", "in", "is")
private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
private const val NO_SESSION = "Brak sesji użytkownika"
private const val NO_ACCESS = "Brak dostępu do zakładu"
private const val SESSION_SECONDS = 3600L

private class ApiError(val status: Int, val body: JsonObject) : RuntimeException(body.toString())

private fun fail(status: Int, message: String): Nothing =
    throw ApiError(status, buildJsonObject { put("message", message) })

private fun authFail(status: Int, error: String, description: String): Nothing =
    throw ApiError(status, buildJsonObject {
        put("message", description)
        put("error", error)
        put("error_description", description)
    })

private class Reply(val status: Int, val body: JsonElement? = null, val location: String? = null)

private class User(val id: String, val email: String, var password: String?, var name: String?, var confirmed: Boolean)

private class Session(val userId: String, val accessToken: String, val refreshToken: String, val expiresAt: Long)

private class Filter(val column: String, val op: String, val arg: String)

private class Call(
    val method: String,
    val path: String,
    val params: List<Pair<String, String>>,
    private val headers: Map<String, List<String>>,
    private val bodyText: String,
) {
    fun param(name: String): String? = params.lastOrNull { it.first == name }?.second

    fun header(name: String): String? =
        headers.entries.filter { it.key.equals(name, ignoreCase = true) }.flatMap { it.value }
            .takeIf { it.isNotEmpty() }?.joinToString(",")

    val body: JsonElement? by lazy {
        if (bodyText.isBlank()) null
        else runCatching { Json.parseToJsonElement(bodyText) }.getOrElse { fail(400, "Nieprawidłowy JSON w treści żądania") }
    }

    fun bodyObject(): JsonObject = when (val b = body) {
        null -> JsonObject(emptyMap())
        is JsonObject -> b
        else -> fail(400, "Treść żądania musi być obiektem JSON")
    }

    val bearer: String?
        get() = header("Authorization")?.trim()?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }
            ?.substring(7)?.trim()?.ifEmpty { null }
}

/** Text form of a JSON value as filters compare it; null for a missing key or JSON null. */
private fun text(e: JsonElement?): String? = when (e) {
    null, JsonNull -> null
    is JsonPrimitive -> e.content
    else -> e.toString()
}

private fun str(o: JsonObject, key: String): String? = text(o[key])

private fun sameValue(a: String, b: String): Boolean {
    if (a == b) return true
    val x = a.toDoubleOrNull() ?: return false
    return b.toDoubleOrNull() == x
}

private fun nowIso(): String = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()

private fun uuid(): String = UUID.randomUUID().toString()

class LocalBackend(seedFile: File = File("stubs/backend/seed.json")) {
    private val lock = Any()
    // All rows and users live only in memory: they are loaded once from the seed file, every write
    // is lost when the process ends, and nothing is written back, unlike a database-backed server.
    private val tables = LinkedHashMap<String, MutableList<JsonObject>>()
    private val users = mutableListOf<User>()
    private val byAccess = HashMap<String, Session>()
    private val byRefresh = HashMap<String, Session>()
    /** PKCE codes the provider's consent step handed out: code to (user id, code challenge). */
    private val authCodes = HashMap<String, Pair<String, String>>()
    /** Last code mailed per (e-mail, purpose). */
    private val codes = HashMap<Pair<String, String>, String>()
    private val logLines = mutableListOf<String>()
    private val random = SecureRandom()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    init {
        val seed = Json.parseToJsonElement(seedFile.readText()).jsonObject
        val seedTables = seed["tables"]?.jsonObject ?: JsonObject(emptyMap())
        for (name in TABLES) {
            tables[name] = seedTables[name]?.jsonArray?.map { withDefaults(it.jsonObject) }?.toMutableList() ?: mutableListOf()
        }
        seed["users"]?.jsonArray?.forEach {
            val u = it.jsonObject
            users += User(
                id = str(u, "id") ?: uuid(),
                email = str(u, "email")?.trim()?.lowercase() ?: error("seed user without email"),
                password = str(u, "password"),
                name = str(u, "name"),
                confirmed = (u["confirmed"] as? JsonPrimitive)?.booleanOrNull ?: true,
            )
        }
    }

    fun start(port: Int = 0): LocalBackend {
        check(server == null) { "already started" }
        val pool = Executors.newFixedThreadPool(8) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        s.createContext("/") { handle(it) }
        s.executor = pool
        s.start()
        server = s
        executor = pool
        return this
    }

    val baseUrl: String
        get() = "http://127.0.0.1:${server?.address?.port ?: error("LocalBackend not started")}"

    val log: List<String>
        get() = synchronized(logLines) { logLines.toList() }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun record(line: String) {
        synchronized(logLines) { logLines += line }
        println("[backend] $line")
    }

    // ---- HTTP plumbing ----

    private fun handle(ex: HttpExchange) {
        val uri = ex.requestURI
        val shown = uri.path + (uri.query?.let { "?$it" } ?: "")
        val reply = try {
            val params = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.map { part ->
                val i = part.indexOf('=')
                val k = if (i < 0) part else part.substring(0, i)
                val v = if (i < 0) "" else part.substring(i + 1)
                URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
            }
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val call = Call(ex.requestMethod.uppercase(), uri.path, params, ex.requestHeaders, body)
            synchronized(lock) { route(call) }
        } catch (e: ApiError) {
            Reply(e.status, e.body)
        } catch (e: Exception) {
            Reply(500, buildJsonObject { put("message", e.toString()) })
        }
        record("${ex.requestMethod} $shown -> ${reply.status}")
        try {
            ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            reply.location?.let { ex.responseHeaders.set("Location", it) }
            val bytes = reply.body?.toString()?.toByteArray(Charsets.UTF_8)
            if (bytes == null) {
                ex.sendResponseHeaders(reply.status, -1)
            } else {
                ex.sendResponseHeaders(reply.status, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
        } finally {
            ex.close()
        }
    }

    private fun route(c: Call): Reply {
        val parts = c.path.trim('/').split('/')
        val isRest = parts.size >= 2 && parts[0] == "rest" && parts[1] == "v1"
        val isAuth = parts.size >= 2 && parts[0] == "auth" && parts[1] == "v1"
        if (!isRest && !isAuth) fail(404, "Nieznana ścieżka: ${c.path}")
        val apikey = c.header("apikey")?.trim()
        // The browser opens authorize itself, with no apikey.
        if (isAuth && parts.size == 3 && c.method == "GET" && parts[2] == "authorize") return authorize(c)
        if (apikey.isNullOrEmpty()) {
            if (isAuth) authFail(401, "no_api_key", "No API key found in request")
            fail(401, "Brak nagłówka apikey")
        }
        return when {
            isAuth && parts.size == 3 -> auth(parts[2], c)
            isRest && parts.size == 4 && parts[2] == "rpc" -> rpc(parts[3], c, caller(c, apikey))
            isRest && parts.size == 3 -> table(parts[2], c, caller(c, apikey))
            else -> fail(404, "Nieznana ścieżka: ${c.path}")
        }
    }

    /** The user behind the bearer token, or null for an anonymous call (no token or the apikey itself). */
    private fun caller(c: Call, apikey: String): User? {
        val token = c.bearer ?: return null
        if (token == apikey) return null
        return sessionFor(token)?.let { userById(it.userId) } ?: fail(401, "Nieprawidłowy lub wygasły token")
    }

    private fun sessionFor(token: String?): Session? {
        val s = byAccess[token ?: return null] ?: return null
        if (s.expiresAt < Instant.now().epochSecond) {
            revoke(s)
            return null
        }
        return s
    }

    private fun userById(id: String): User? = users.firstOrNull { it.id == id }

    private fun memberOf(user: User): Set<String> =
        tables.getValue("workshop_members").filter { str(it, "user_id") == user.id }.mapNotNull { str(it, "workshop_id") }.toSet()

    // ---- Tables ----

    private fun withDefaults(row: JsonObject): JsonObject {
        if (text(row["id"]) != null && text(row["created_at"]) != null) return row
        val m = LinkedHashMap<String, JsonElement>()
        if (text(row["id"]) == null) m["id"] = JsonPrimitive(uuid())
        m.putAll(row.filterKeys { it != "created_at" || text(row[it]) != null })
        if (text(row["created_at"]) == null) m["created_at"] = JsonPrimitive(nowIso())
        return JsonObject(m)
    }

    /** Predicate selecting the rows the caller may read in [name]; fails when the table is closed to them. */
    private fun readable(name: String, user: User?): (JsonObject) -> Boolean = when (name) {
        in PUBLIC_READ -> { _ -> true }
        "supplier_offers" -> fail(403, "Tabela supplier_offers nie jest dostępna bezpośrednio")
        else -> {
            val mine = memberOf(user ?: fail(401, NO_SESSION))
            val result: (JsonObject) -> Boolean = { row -> str(row, "workshop_id") in mine }
            result
        }
    }

    /** Check run on every row a write would touch (before and after); fails when the write is not allowed. */
    private fun writeGuard(name: String, method: String, user: User?): (JsonObject) -> Unit {
        if (name == "configurator_requests" && method == "POST") return {}
        val allowed = name in WORKSHOP_ROWS || (name == "workshops" && method == "PATCH")
        if (!allowed) fail(403, "Brak uprawnień do operacji $method na tabeli $name")
        val mine = memberOf(user ?: fail(401, NO_SESSION))
        val column = if (name == "workshops") "id" else "workshop_id"
        return { row -> if (str(row, column) !in mine) fail(403, NO_ACCESS) }
    }

    private fun table(name: String, c: Call, user: User?): Reply {
        val rows = tables[name] ?: fail(404, "Nieznana tabela: $name")
        val filters = parseFilters(c)
        val representation = c.header("Prefer")?.contains("return=representation") == true
        val select = c.param("select")
        fun out(list: List<JsonObject>) = JsonArray(list.map { project(it, select) })
        when (c.method) {
            "GET" -> {
                val visible = readable(name, user)
                var found = sortRows(rows.filter { visible(it) && matches(it, filters) }, c.param("order"))
                c.param("limit")?.let { l ->
                    found = found.take(l.toIntOrNull()?.takeIf { it >= 0 } ?: fail(400, "Nieprawidłowy limit: $l"))
                }
                return Reply(200, out(found))
            }
            "POST" -> {
                val items = when (val b = c.body) {
                    is JsonObject -> listOf(b)
                    is JsonArray -> b.map { it as? JsonObject ?: fail(400, "Każdy wiersz musi być obiektem JSON") }
                    else -> fail(400, "Treść POST musi być obiektem lub tablicą obiektów")
                }
                val guard = writeGuard(name, "POST", user)
                val merge = c.header("Prefer")?.contains("resolution=merge-duplicates") == true
                val conflict = (c.param("on_conflict") ?: "id").split(',').map { it.trim() }.filter { it.isNotEmpty() }
                val replaced = LinkedHashMap<Int, JsonObject>()
                val added = mutableListOf<JsonObject>()
                val written = mutableListOf<JsonObject>()
                for (item in items) {
                    val keys = conflict.map { str(item, it) }
                    val hit = if (keys.any { it == null }) -1 else {
                        val current = { i: Int -> replaced[i] ?: rows[i] }
                        rows.indices.firstOrNull { i -> conflict.indices.all { k -> str(current(i), conflict[k]) == keys[k] } } ?: -1
                    }
                    if (merge && hit >= 0) {
                        // Merging into an existing row is an update, so it needs the update rights.
                        val update = writeGuard(name, "PATCH", user)
                        val before = replaced[hit] ?: rows[hit]
                        update(before)
                        val after = JsonObject(before + item)
                        update(after)
                        replaced[hit] = after
                        written += after
                    } else {
                        val row = withDefaults(item)
                        val id = str(row, "id")
                        // A second row with an existing id fails here with 400, whereas PostgREST
                        // reports such a unique-key conflict with 409.
                        if ((rows + added).any { str(it, "id") == id }) fail(400, "Wiersz o id $id już istnieje w tabeli $name")
                        guard(row)
                        added += row
                        written += row
                    }
                }
                replaced.forEach { (i, row) -> rows[i] = row }
                rows += added
                return if (representation) Reply(201, out(written)) else Reply(201)
            }
            "PATCH" -> {
                val patch = c.body as? JsonObject ?: fail(400, "Treść PATCH musi być obiektem JSON")
                val guard = writeGuard(name, "PATCH", user)
                val hits = rows.indices.filter { matches(rows[it], filters) }
                val changed = hits.map { i ->
                    guard(rows[i])
                    JsonObject(rows[i] + patch).also(guard)
                }
                hits.forEachIndexed { k, i -> rows[i] = changed[k] }
                return if (representation) Reply(200, out(changed)) else Reply(204)
            }
            "DELETE" -> {
                val guard = writeGuard(name, "DELETE", user)
                val removed = rows.filter { matches(it, filters) }
                removed.forEach(guard)
                rows.removeAll { matches(it, filters) }
                return if (representation) Reply(200, out(removed)) else Reply(204)
            }
            else -> fail(404, "Nieobsługiwana metoda ${c.method} dla /rest/v1/$name")
        }
    }

    // Every parameter except select, order, limit and on_conflict is read as column=op.arg;
    // PostgREST also takes offset, or and and as query options, but here they fall into this
    // parsing and fail with 400 as unknown operators.
    private fun parseFilters(c: Call): List<Filter> =
        c.params.filter { it.first !in setOf("select", "order", "limit", "on_conflict") }.map { (col, v) ->
            val dot = v.indexOf('.')
            val op = if (dot < 0) v else v.substring(0, dot)
            val arg = if (dot < 0) "" else v.substring(dot + 1)
            if (op !in FILTER_OPS) fail(400, "Nieobsługiwany filtr: $col=$v")
            // PostgREST's is operator also accepts true, false and unknown; here only is.null is
            // understood, and any other argument gives 400.
            if (op == "is" && arg != "null") fail(400, "Obsługiwane jest tylko is.null: $col=$v")
            if (op == "in" && !(arg.startsWith("(") && arg.endsWith(")"))) fail(400, "Filtr in wymaga nawiasów: $col=$v")
            Filter(col, op, arg)
        }

    private fun matches(row: JsonObject, filters: List<Filter>): Boolean = filters.all { f ->
        val v = text(row[f.column])
        when (f.op) {
            "is" -> v == null
            "eq" -> v != null && sameValue(v, f.arg)
            "neq" -> v != null && !sameValue(v, f.arg)
            "ilike" -> v != null && likeRegex(f.arg).matches(v.lowercase())
            "in" -> v != null && splitList(f.arg.substring(1, f.arg.length - 1)).any { sameValue(v, it) }
            else -> false
        }
    }

    private fun likeRegex(pattern: String): Regex = Regex(
        pattern.lowercase().map { ch -> if (ch == '*' || ch == '%') ".*" else Regex.escape(ch.toString()) }.joinToString(""),
        RegexOption.DOT_MATCHES_ALL,
    )

    /** Splits `a,"b,c",d` into values, honouring double quotes (with backslash escapes). */
    private fun splitList(s: String): List<String> {
        val out = mutableListOf<String>()
        val cur = StringBuilder()
        var quoted = false
        var i = 0
        while (i < s.length) {
            val ch = s[i]
            when {
                ch == '\\' && quoted && i + 1 < s.length -> { cur.append(s[i + 1]); i++ }
                ch == '"' -> quoted = !quoted
                ch == ',' && !quoted -> { out += cur.toString().trim(); cur.clear() }
                else -> cur.append(ch)
            }
            i++
        }
        if (cur.isNotEmpty() || out.isNotEmpty()) out += cur.toString().trim()
        return out
    }

    private fun sortRows(rows: List<JsonObject>, spec: String?): List<JsonObject> {
        if (spec.isNullOrBlank()) return rows
        val keys = spec.split(',').map { part ->
            val bits = part.trim().split('.')
            val dir = bits.getOrNull(1) ?: "asc"
            // PostgREST accepts a third part such as nullsfirst or nullslast (col.desc.nullslast);
            // here any third part gives 400.
            if (bits.size > 2 || dir !in setOf("asc", "desc")) fail(400, "Nieprawidłowe sortowanie: $part")
            bits[0] to (dir == "desc")
        }
        return rows.sortedWith { a, b ->
            keys.asSequence().map { (col, desc) -> compareCells(a[col], b[col], desc) }.firstOrNull { it != 0 } ?: 0
        }
    }

    /** Nulls last in both directions; numbers numerically, everything else by text. */
    private fun compareCells(x: JsonElement?, y: JsonElement?, desc: Boolean): Int {
        val a = text(x)
        val b = text(y)
        // Nulls sort last even for desc, whereas PostgREST with PostgreSQL defaults puts nulls
        // first when descending, so desc orderings over columns with nulls differ.
        if (a == null || b == null) return if (a == b) 0 else if (a == null) 1 else -1
        val na = (x as? JsonPrimitive)?.takeIf { !it.isString }?.doubleOrNull
        val nb = (y as? JsonPrimitive)?.takeIf { !it.isString }?.doubleOrNull
        val r = if (na != null && nb != null) na.compareTo(nb) else a.compareTo(b)
        return if (desc) -r else r
    }

    private fun project(row: JsonObject, select: String?): JsonObject {
        val cols = select?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        if (cols.isEmpty() || "*" in cols) return row
        // Requested columns that a row lacks are silently dropped, and aliases, casts and embedded
        // relations are not understood; PostgREST answers an unknown column with an error instead.
        return JsonObject(cols.filter { it in row }.associateWith { row.getValue(it) })
    }

    // ---- RPCs ----

    private fun rpc(fn: String, c: Call, user: User?): Reply {
        // Only POST reaches a function here; PostgREST also lets GET call read-only functions with
        // arguments in the query string, which gets 404 here.
        if (c.method != "POST") fail(404, "Funkcje wywołuje się metodą POST: $fn")
        val body = c.bodyObject()
        return when (fn) {
            "get_ai_catalog_browser" -> Reply(200, JsonArray(
                tables.getValue("ai_catalog_specs").filter { str(it, "status") == "ready" }
                    .sortedWith(compareBy({ str(it, "product_id").orEmpty() }, { str(it, "view_type").orEmpty() }))
            ))
            "invite_workshop_member" -> Reply(200, invite(body, user))
            "get_material_prices" -> Reply(200, materialPrices(body))
            else -> fail(404, "Nieznana funkcja: $fn")
        }
    }

    private fun invite(body: JsonObject, user: User?): JsonObject {
        val u = user ?: fail(401, NO_SESSION)
        val workshopId = str(body, "p_workshop_id")
        if (workshopId == null || workshopId !in memberOf(u)) fail(403, NO_ACCESS)
        val email = str(body, "p_email")?.trim()?.lowercase().orEmpty()
        if (!EMAIL.matches(email)) fail(400, "Nieprawidłowy adres e-mail")
        val invitee = users.firstOrNull { it.email == email }
        val members = tables.getValue("workshop_members")
        val already = members.any {
            str(it, "workshop_id") == workshopId &&
                (str(it, "invited_email")?.lowercase() == email || (invitee != null && str(it, "user_id") == invitee.id))
        }
        if (already) fail(400, "Ten adres jest już członkiem zakładu")
        val row = buildJsonObject {
            put("id", uuid())
            put("workshop_id", workshopId)
            put("user_id", invitee?.id)
            put("invited_email", email)
            put("created_at", nowIso())
        }
        members += row
        return row
    }

    private fun materialPrices(body: JsonObject): JsonObject {
        val category = str(body, "category").orEmpty()
        if (category !in CATEGORIES) fail(400, "Nieznana kategoria: $category")
        val force = (body["force_refresh"] as? JsonPrimitive)?.booleanOrNull ?: false
        val price = { row: JsonObject -> (row["price"] as? JsonPrimitive)?.doubleOrNull }
        val byKey = tables.getValue("supplier_offers")
            .filter { str(it, "category") == category && str(it, "key") != null && price(it) != null }
            .groupBy { str(it, "key")!! }
        val expected = if (category == "bars") BAR_KEYS else PROFILE_KEYS
        val keys = expected.filter { it in byKey } + byKey.keys.filter { it !in expected }.sorted()
        val warnings = keys.mapNotNull { key ->
            val prices = byKey.getValue(key).map { price(it)!! }
            val low = prices.min()
            val high = prices.max()
            val spread = if (low > 0) (high - low) / low * 100 else 0.0
            if (prices.size > 1 && spread > 30) "$key: ceny dostawców różnią się o ${spread.roundToInt()}%" else null
        }
        return buildJsonObject {
            put("category", category)
            put("checkedAt", nowIso())
            put("cached", !force)
            put("offers", buildJsonArray {
                for (key in keys) {
                    val best = byKey.getValue(key).minBy { price(it)!! }
                    add(buildJsonObject {
                        put("key", key)
                        put("price", price(best))
                        put("unit", str(best, "unit") ?: if (category == "bars") "zł/kg" else "zł/mb")
                        put("source", str(best, "source").orEmpty())
                        put("sourceUrl", str(best, "source_url").orEmpty())
                        put("name", str(best, "name").orEmpty())
                        put("basis", str(best, "basis").orEmpty())
                    })
                }
            })
            put("missing", JsonArray(expected.filter { it !in byKey }.map { JsonPrimitive(it) }))
            put("warnings", JsonArray(warnings.map { JsonPrimitive(it) }))
        }
    }

    // ---- Auth ----

    private fun auth(op: String, c: Call): Reply {
        val body = if (c.method == "POST") c.bodyObject() else JsonObject(emptyMap())
        return when ("${c.method} $op") {
            "POST signup" -> signup(body)
            "POST verify" -> verify(body)
            "POST token" -> when (c.param("grant_type")) {
                "password" -> {
                    val u = users.firstOrNull { it.email == emailOf(body) }
                    if (u?.password == null || u.password != str(body, "password")) {
                        authFail(400, "invalid_grant", "Invalid login credentials")
                    }
                    if (!u.confirmed) authFail(400, "invalid_grant", "Email not confirmed")
                    Reply(200, newSession(u))
                }
                "refresh_token" -> {
                    val old = byRefresh[str(body, "refresh_token")]
                        ?: authFail(400, "invalid_grant", "Invalid Refresh Token: Refresh Token Not Found")
                    revoke(old)
                    val u = userById(old.userId) ?: authFail(400, "invalid_grant", "User not found")
                    Reply(200, newSession(u))
                }
                "pkce" -> {
                    val (userId, challenge) = authCodes.remove(str(body, "auth_code"))
                        ?: authFail(400, "invalid_grant", "invalid flow state, no valid flow state found")
                    val verifier = str(body, "code_verifier").orEmpty()
                    val digest = java.security.MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())
                    if (Base64.getUrlEncoder().withoutPadding().encodeToString(digest) != challenge) {
                        authFail(400, "bad_code_verifier", "code challenge does not match previously saved code verifier")
                    }
                    Reply(200, newSession(userById(userId) ?: authFail(400, "invalid_grant", "User not found")))
                }
                else -> authFail(400, "unsupported_grant_type", "Unsupported grant_type: ${c.param("grant_type")}")
            }
            "POST otp" -> {
                val email = emailOf(body)
                if (!EMAIL.matches(email)) authFail(400, "validation_failed", "Unable to validate email address: invalid format")
                val create = (body["create_user"] as? JsonPrimitive)?.booleanOrNull ?: true
                if (users.none { it.email == email }) {
                    if (!create) authFail(400, "otp_disabled", "Signups not allowed for otp")
                    users += User(uuid(), email, null, nameOf(body), confirmed = true)
                }
                mail(email, "login")
                Reply(200, JsonObject(emptyMap()))
            }
            "POST recover" -> {
                users.firstOrNull { it.email == emailOf(body) }?.let { mail(it.email, "recovery") }
                Reply(200, JsonObject(emptyMap()))
            }
            "POST logout" -> {
                revoke(sessionFor(c.bearer) ?: authFail(401, "bad_jwt", "Invalid or expired token"))
                Reply(204)
            }
            "GET user" -> {
                val s = sessionFor(c.bearer) ?: authFail(401, "bad_jwt", "Invalid or expired token")
                Reply(200, userJson(userById(s.userId) ?: authFail(401, "bad_jwt", "User not found")))
            }
            else -> authFail(404, "not_found", "Unknown auth endpoint: ${c.method} /auth/v1/$op")
        }
    }

    /**
     * The OAuth provider's consent step as the browser meets it: the account is the one given as
     * login_hint (the stand-in has no account chooser; a new one is created as Google would); the
     * reply redirects to redirect_to with a code bound to the PKCE challenge.
     */
    private fun authorize(c: Call): Reply {
        if (c.param("provider") != "google") authFail(400, "validation_failed", "Unsupported provider: ${c.param("provider")}")
        val redirect = c.param("redirect_to") ?: authFail(400, "validation_failed", "redirect_to is required")
        val challenge = c.param("code_challenge") ?: authFail(400, "validation_failed", "PKCE code_challenge is required")
        if (!c.param("code_challenge_method").equals("s256", ignoreCase = true)) authFail(400, "validation_failed", "Only s256 code_challenge_method is supported")
        val email = c.param("login_hint")?.trim()?.lowercase()
        if (email == null || !EMAIL.matches(email)) {
            return Reply(200, buildJsonObject { put("message", "Choose the Google account: open this address again with &login_hint=<e-mail>") })
        }
        val user = users.firstOrNull { it.email == email } ?: User(uuid(), email, null, null, confirmed = true).also { users += it }
        val code = randomToken()
        authCodes[code] = user.id to challenge
        val location = redirect + (if ('?' in redirect) "&" else "?") + "code=$code"
        record("google sign-in as $email: redirect to $location")
        return Reply(302, location = location)
    }

    private fun emailOf(body: JsonObject): String = str(body, "email")?.trim()?.lowercase().orEmpty()

    private fun nameOf(body: JsonObject): String? = (body["data"] as? JsonObject)?.let { str(it, "name") }

    private fun signup(body: JsonObject): Reply {
        val email = emailOf(body)
        if (!EMAIL.matches(email)) authFail(400, "validation_failed", "Unable to validate email address: invalid format")
        if (users.any { it.email == email }) authFail(400, "user_already_exists", "User already registered")
        val password = str(body, "password").orEmpty()
        if (password.length < 6) authFail(400, "weak_password", "Password should be at least 6 characters.")
        val user = User(uuid(), email, password, nameOf(body), confirmed = false)
        users += user
        mail(email, "signup")
        return Reply(200, buildJsonObject {
            put("id", user.id)
            put("email", email)
            put("confirmation_sent_at", nowIso())
        })
    }

    private fun verify(body: JsonObject): Reply {
        // Only signup, email, magiclink and recovery codes can be verified; types the real auth
        // server also supports, such as invite or email_change, fail here with validation_failed.
        val purpose = when (str(body, "type")) {
            "signup" -> "signup"
            "email", "magiclink" -> "login"
            "recovery" -> "recovery"
            else -> authFail(400, "validation_failed", "Unsupported verification type: ${str(body, "type")}")
        }
        val key = emailOf(body) to purpose
        val token = str(body, "token")?.trim()
        val user = users.firstOrNull { it.email == key.first }
        if (user == null || token.isNullOrEmpty() || codes[key] != token) {
            authFail(400, "otp_expired", "Token has expired or is invalid")
        }
        codes.remove(key)
        user.confirmed = true
        return Reply(200, newSession(user))
    }

    private fun mail(email: String, purpose: String) {
        // No e-mail is sent: the six-digit code only goes into the log and standard output, where
        // a test or user reads it. Unlike a real one-time code, it never expires by time; it lasts
        // until it is verified or replaced by a newer code for the same e-mail and purpose.
        val code = "%06d".format(random.nextInt(1_000_000))
        codes[email to purpose] = code
        record("mail to $email: $purpose code $code")
    }

    private fun randomToken(): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also { random.nextBytes(it) })

    private fun newSession(user: User): JsonObject {
        // Both tokens are opaque random strings rather than signed JWTs, so they carry no claims
        // and can be resolved only by this process through byAccess and byRefresh.
        val s = Session(user.id, randomToken(), randomToken(), Instant.now().epochSecond + SESSION_SECONDS)
        byAccess[s.accessToken] = s
        byRefresh[s.refreshToken] = s
        return buildJsonObject {
            put("access_token", s.accessToken)
            put("token_type", "bearer")
            put("expires_in", SESSION_SECONDS)
            put("expires_at", s.expiresAt)
            put("refresh_token", s.refreshToken)
            put("user", userJson(user))
        }
    }

    private fun revoke(s: Session) {
        byAccess.remove(s.accessToken)
        byRefresh.remove(s.refreshToken)
    }

    private fun userJson(u: User): JsonObject = buildJsonObject {
        put("id", u.id)
        put("email", u.email)
        put("user_metadata", buildJsonObject { u.name?.let { put("name", it) } })
    }
}

fun main(args: Array<String>) {
    var port = 54321
    var seed = File("stubs/backend/seed.json")
    var i = 0
    while (i < args.size) {
        when (args[i]) {
            "--port" -> port = args.getOrNull(++i)?.toIntOrNull() ?: error("--port needs a number")
            "--seed" -> seed = File(args.getOrNull(++i) ?: error("--seed needs a path"))
            else -> error("Unknown argument: ${args[i]} (use --port N, --seed PATH)")
        }
        i++
    }
    val backend = LocalBackend(seed).start(port)
    println("Backend stand-in on ${backend.baseUrl}")
    CountDownLatch(1).await()
}
