// Tests of the data repository and the session against the backend stand-in (stubs/backend).
package app.auth

import backend.LocalBackend
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.lanbetix.app.data.model.ConfiguratorRequestInsert
import pl.lanbetix.app.data.model.RequestStatus
import store.DemoDataStore

/**
 * These ids go with the slugs in the calls: KOWALSKI with "kowalski" and QSTAL with "qstal". JAN
 * is the user id that the signed-in session and its membership row must carry.
 */
private const val KOWALSKI = "ddaa8ee3-2c5c-4844-9c3d-ea87e765ebf4"
private const val QSTAL = "b1f9b84b-7edd-411d-aa87-aee922fa0f89"
private const val JAN = "8fbe2459-9209-4d8b-81b6-27e577d66f05"

@RunWith(RobolectricTestRunner::class)
class CatalogRemoteSourceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val json = Json { ignoreUnknownKeys = true }
    private val http = OkHttpClient()
    /**
     * JUnit builds a new instance for each test, so every test gets its own LocalBackend, started
     * in start and stopped in stop. Its log records the requests it served.
     */
    private val backend = LocalBackend()
    private lateinit var auth: SupabaseAuthRepository
    private lateinit var store: DemoDataStore
    private lateinit var repo: CatalogRemoteSource

    @Before
    fun start() {
        // BackendConfig points at this backend before any call, so both the sign-in requests and
        // the repository requests reach it.
        BackendConfig.baseUrl = backend.start().baseUrl
        auth = SupabaseAuthRepository(app, http, json)
        store = DemoDataStore(app, json)
        // The repository takes auth for the session on member-only calls. It takes store because
        // the "demo" workshop is served from it without the network.
        repo = CatalogRemoteSource(http, json, auth, store)
    }

    @After
    fun stop() = backend.stop()

    /**
     * getOrThrow turns a failed sign-in into a test error, so the member-only assertions that
     * follow never run without a session.
     */
    private suspend fun signInAsJan() = auth.signInWithEmail("jan.kowalski@kowalski.example", "kowalski123").getOrThrow()

    /**
     * Only the workshop id and the contact name vary, so a test can pick out its own request by id
     * or by name.
     */
    private fun insert(workshopId: String, name: String) = ConfiguratorRequestInsert(
        workshopId = workshopId, productType = "railing", lengthMb = 3.0, heightCm = 110.0, material = "steel_black",
        finish = "powder_coating", style = "vertical_bars", profileShape = "40x40", contactName = name, contactPhone = "600100200",
    )

    @Test
    fun workshopBySlugUnknownSlugAndServerDown() = runBlocking {
        // An unknown slug fails with a message naming that slug. Once the backend stops, even a
        // workshop fetched a moment before fails, so it is not served again without the network.
        assertEquals("Kowalski Metaloplastyka", repo.fetchById("kowalski").getOrThrow().name)
        assertEquals("Nie znaleziono zakładu o adresie: nieznany", repo.fetchById("nieznany").exceptionOrNull()?.message)
        backend.stop()
        assertTrue(repo.fetchById("kowalski").isFailure)
    }

    @Test
    fun workshopListOldestFirst() = runBlocking {
        assertEquals(listOf("qstal", "kowalski"), repo.fetchList().getOrThrow().map { it.slug })
    }

    @Test
    fun requestsNewestFirstOnlyForAMember() = runBlocking {
        // Orders need a member's session. The same call fails before sign-in and then returns four
        // orders, whose createdAt values must already be in descending order.
        assertTrue(repo.getWorkshopOrders("kowalski", KOWALSKI).isFailure)
        signInAsJan()
        val dates = repo.getWorkshopOrders("kowalski", KOWALSKI).getOrThrow().map { it.createdAt }
        assertEquals(4, dates.size)
        assertEquals(dates.sortedDescending(), dates)
        assertEquals(2, repo.getWorkshopPriceEntries("kowalski", KOWALSKI).getOrThrow().size)
    }

    @Test
    fun membersAndAccess() = runBlocking {
        signInAsJan()
        // The set holds JAN and null, so one member row has no user id. Access is granted for the
        // member's own workshop and refused for QSTAL.
        assertEquals(setOf(JAN, null), repo.getWorkshopMembers("kowalski", KOWALSKI).getOrThrow().map { it.userId }.toSet())
        assertTrue(repo.hasWorkshopAccess("kowalski", KOWALSKI, JAN).getOrThrow())
        assertFalse(repo.hasWorkshopAccess("qstal", QSTAL, JAN).getOrThrow())
    }

    @Test
    fun aiCatalogBundle() = runBlocking {
        val bundle = repo.fetchCatalogBundle().getOrThrow()
        // The four counts are compared as one list, so a mismatch shows all of them at once.
        // Products come back ordered by sortOrder.
        assertEquals(listOf(3, 6, 6, 6), listOf(bundle.products.size, bundle.variants.size, bundle.specs.size, bundle.images.size))
        assertEquals(listOf(1, 2, 3), bundle.products.map { it.sortOrder })
        val path = bundle.images.first().storagePath
        // resolveUrl builds the public storage address from the backend base URL and the stored
        // path, and gives null back for null.
        assertEquals("${backend.baseUrl}/storage/v1/object/public/$path", repo.resolveUrl(path))
        assertNull(repo.resolveUrl(null))
    }

    @Test
    fun drillingTemplatesFilteredByName() = runBlocking {
        // The key matches with its spaces dropped and in either letter case, so " kotwy " finds
        // one template. An empty key lists all templates, with "Uchwyty szyb" first.
        assertEquals(listOf("Kotwy chemiczne M10"), repo.fetchByKey(" kotwy ").getOrThrow().map { it.name })
        assertEquals("Uchwyty szyb", repo.fetchByKey("").getOrThrow().first().name)
    }

    @Test
    fun insertedRequestIsReadBackAndItsStatusChanged() = runBlocking {
        // Inserting needs no session. After sign-in, the new request is the newest, so it comes
        // first in the member's list.
        val id = repo.insertRequestBatch("kowalski", listOf(insert(KOWALSKI, "Nowy Klient"))).getOrThrow().single().id
        signInAsJan()
        val first = repo.getWorkshopOrders("kowalski", KOWALSKI).getOrThrow().first()
        assertEquals(id to "Nowy Klient", first.id to first.contactName)
        // The returned flag is false when the request only changes status (CONTACTED). It is true
        // when the request leaves the list (REJECTED), as the last assertion checks.
        assertEquals(false, repo.updateRequestStatus("kowalski", arrayListOf<Any?>(id), RequestStatus.CONTACTED, true).getOrThrow())
        assertEquals("contacted", repo.getWorkshopOrders("kowalski", KOWALSKI).getOrThrow().first { it.id == id }.status)
        assertEquals(true, repo.updateRequestStatus("kowalski", arrayListOf<Any?>(id), RequestStatus.REJECTED, true).getOrThrow())
        assertTrue(repo.getWorkshopOrders("kowalski", KOWALSKI).getOrThrow().none { it.id == id })
    }

    @Test
    fun memberInvitedAndRemoved() = runBlocking {
        signInAsJan()
        // updateStatus with an invitee e-mail adds a member row, taking the count from two to
        // three, and deleteRecord removes it by id. Inviting into QSTAL, where JAN is not a
        // member, fails.
        val member = repo.updateStatus(workshopRemoteKey = "kowalski", workshopId = KOWALSKI, inviteeEmail = "nowy@kowalski.example").getOrThrow()
        assertEquals(3, repo.getWorkshopMembers("kowalski", KOWALSKI).getOrThrow().size)
        repo.deleteRecord("kowalski", member.id).getOrThrow()
        assertEquals(2, repo.getWorkshopMembers("kowalski", KOWALSKI).getOrThrow().size)
        assertTrue(repo.updateStatus(workshopRemoteKey = "qstal", workshopId = QSTAL, inviteeEmail = "x@qstal.example").isFailure)
    }

    @Test
    fun pricesPatchedOnlyByTheOwner() = runBlocking {
        // The patch is keyed by the column name price_steel_black. It is refused without a session
        // and refused for QSTAL. Once applied, the value reads back exactly, with delta 0.0, even
        // from a fresh fetch.
        val patch = buildJsonObject { put("price_steel_black", JsonPrimitive(17.25)) }
        assertTrue(repo.upsertRecord("kowalski", KOWALSKI, patch).isFailure)
        signInAsJan()
        assertEquals(17.25, repo.upsertRecord("kowalski", KOWALSKI, patch).getOrThrow().priceSteelBlack, 0.0)
        assertEquals(17.25, repo.fetchById("kowalski").getOrThrow().priceSteelBlack, 0.0)
        assertTrue(repo.upsertRecord("qstal", QSTAL, patch).isFailure)
    }

    @Test
    fun supplierPricesImportedOverTheWorkshopPrices() = runBlocking {
        signInAsJan()
        val workshop = repo.fetchById("kowalski").getOrThrow()
        // The import returns the updated workshop together with the supplier prices. The whole
        // size map is compared, so a size added or dropped fails the test, and the updated
        // workshop must equal a fresh fetch. Importing "glass" fails.
        val (updated, prices) = repo.importMaterialPrices("kowalski", workshop, "aluminum").getOrThrow()
        assertEquals(4, prices.offers.size)
        assertEquals(mapOf("20x20" to 14.2, "30x30" to 20.8, "40x40" to 29.1, "40x20" to 20.5, "60x40" to 35.7), updated.aluminumProfilePrices)
        assertEquals(updated, repo.fetchById("kowalski").getOrThrow())
        assertTrue(repo.importMaterialPrices("kowalski", workshop, "glass").isFailure)
    }

    @Test
    fun demoIsServedAndWrittenByTheStoreWithoutTheNetwork() = runBlocking {
        // The backend stops first, so every demo call here runs on DemoDataStore. The empty
        // backend log at the end confirms that no request was sent.
        backend.stop()
        assertEquals("Warsztat Demo", repo.fetchById("demo").getOrThrow().name)
        val id = repo.insertBatch("demo", listOf(insert("demo", "Demo Klient"))).getOrThrow().single().id
        repo.updateRequestStatus("demo", arrayListOf<Any?>(id), RequestStatus.ACCEPTED, true).getOrThrow()
        assertEquals("accepted", repo.getWorkshopOrders("demo", "demo").getOrThrow().first { it.id == id }.status)
        // Rejecting demo-req-1 returns true and removes that request. This is why the stored list
        // below holds demo-req-2 and then the new request.
        assertTrue(repo.updateRequestStatus("demo", arrayListOf<Any?>("demo-req-1"), RequestStatus.REJECTED, true).getOrThrow())
        val member = repo.updateStatus("demo", "demo", "nowy@demo.example").getOrThrow()
        repo.deleteRecord("demo", "demo-member-1").getOrThrow()
        // After demo-member-1 is removed, only the member just invited is left.
        assertEquals(listOf(member), repo.getWorkshopMembers("demo", "demo").getOrThrow())
        repo.upsertRecord("demo", "demo", buildJsonObject { put("margin_percent", JsonPrimitive(30.0)) }).getOrThrow()
        // A second DemoDataStore reads the prefs afresh, so these checks see what was saved rather
        // than an object still held in memory.
        val stored = DemoDataStore(app, json).demoData()
        assertEquals(30.0, stored.workshop.marginPercent, 0.0)
        assertEquals(listOf("demo-req-2", id), stored.requests.map { it.id })
        assertTrue(backend.log.isEmpty())
    }

    @Test
    fun sessionStoredRestoredAndClearedOnSignOut() = runBlocking {
        assertTrue(auth.signInWithEmail("jan.kowalski@kowalski.example", "zle-haslo").isFailure)
        assertNull(auth.sessionState.value)
        val session = signInAsJan()
        assertEquals(JAN to "jan.kowalski@kowalski.example", session.userId to session.userEmail)
        // A new repository on the same application restores the stored session. After signOut, a
        // new one finds none, and the backend logged the logout with status 204.
        assertEquals(session, SupabaseAuthRepository(app, http, json).sessionState.value)
        auth.signOut()
        assertNull(auth.sessionState.value)
        assertNull(SupabaseAuthRepository(app, http, json).sessionState.value)
        assertTrue(backend.log.last().startsWith("POST /auth/v1/logout -> 204"))
    }
}
