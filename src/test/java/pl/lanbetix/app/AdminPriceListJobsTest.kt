// The admin panel's header (PricingScreen: refresh, sign-out) and the price list's contact, base,
// finish, glass and wall thickness fields (PriceFieldsContent, FinishPricesSection): MainActivity
// with a link /admin/kowalski, driven through host.Screen against the backend stand-in.
package pl.lanbetix.app

import android.content.Intent
import android.net.Uri
import app.auth.BackendConfig
import backend.LocalBackend
import host.Screen
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import pl.lanbetix.app.data.model.FinishType

@RunWith(RobolectricTestRunner::class)
class AdminPriceListJobsTest {
    private var controller: ActivityController<MainActivity>? = null
    private val root get() = Screen.root(controller!!.get())
    private val backend = LocalBackend()

    private fun shows(text: String) = Screen.waitFor(root) { text in it }

    private fun signInAsKowalski() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.railshop.example/admin/kowalski"))
        controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        shows("PANEL ZAKŁADU")
        Screen.tap(root, "Hasło")
        Screen.settle()
        Screen.type(root, "Email (np. biuro@warsztat.example)", "jan.kowalski@kowalski.example")
        Screen.type(root, "Hasło dostępu", "kowalski123")
        Screen.settle()
        Screen.tap(root, "Zaloguj się")
        shows("Zapytania (4)")
    }

    @Before
    fun startBackend() {
        BackendConfig.baseUrl = backend.start().baseUrl
    }

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        backend.stop()
    }

    @Test
    fun refreshShowsANewInquiryAndSignOutEndsTheSession() {
        signInAsKowalski()
        // A customer sends an inquiry meanwhile; the panel shows it after a refresh.
        val row = """{"workshop_id":"ddaa8ee3-2c5c-4844-9c3d-ea87e765ebf4","product_type":"gate","contact_name":"Zofia Nowicka","status":"new"}"""
        val request = Request.Builder().url("${BackendConfig.baseUrl}/rest/v1/configurator_requests")
            .header("apikey", BackendConfig.apiKey).post(row.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
        assertFalse("Zofia Nowicka" in Screen.dump(root))
        Screen.tap(root, "Odśwież")
        Screen.waitFor(root) { "Zapytania (5)" in it && "Zofia Nowicka" in it }

        Screen.tap(root, "Wyloguj")
        shows("PANEL ZAKŁADU")
        assertFalse("Zapytania (" in Screen.dump(root))
        assertTrue(backend.log.any { it.startsWith("POST /auth/v1/logout") })
    }

    @Test
    fun contactBaseFinishGlassAndThicknessPricesAreSaved() {
        signInAsKowalski()
        Screen.type(root, "Telefon kontaktowy", "+48 600 100 200")
        Screen.type(root, "Marża (%)", "25")
        Screen.type(root, "Cynkowanie", "33,5")
        Screen.type(root, "Mleczne (zł/m²)", "499")
        Screen.type(root, "Ścianka 3 mm — mnożnik", "1.5")
        Screen.settle()
        Screen.tap(root, "Zapisz cennik")
        shows("Zapisano cały cennik w Supabase")
        val stored = runBlocking { controller!!.get().repository.fetchById("kowalski").getOrThrow() }
        assertEquals("+48 600 100 200", stored.contactPhone)
        assertEquals(25.0, stored.marginPercent, 0.0)
        assertEquals(33.5, stored.finishPrices[FinishType.GALVANIZED.dbValue])
        assertEquals(499.0, stored.glassPrices["Mleczne"])
        assertEquals(1.5, stored.readFillConfig().factors["3"])
        // The fields show the saved list again, seeded from the stored workshop.
        shows("Mleczne (zł/m²) = \"499.0\"")
    }
}
