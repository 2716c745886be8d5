// The workshop admin panel's jobs: MainActivity with a link /admin/<slug>, driven
// through host.Screen against the backend stand-in as a person would; also the panel's header
// (PricingScreen: refresh, sign-out) and the price list's contact, base, finish, glass and wall
// thickness fields (PriceFieldsContent, FinishPricesSection).
package pl.lanbetix.app

import android.content.Intent
import app.auth.BackendConfig
import androidx.compose.ui.node.LayoutNode
import host.Screen
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.MaterialType
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.domain.PriceInput
import pl.lanbetix.app.domain.PricingEngine

/**
 * Every test but the demo one opens /admin/kowalski and signs in through the panel's form. Each
 * then checks the screen dump and the request lines in backend.log, such as "PATCH
 * /rest/v1/configurator_requests -> 204".
 */
@RunWith(RobolectricTestRunner::class)
class AdminPanelJobsTest : JobsTest() {
    /**
     * The defaults are a member of the kowalski workshop, whose inbox the other tests read.
     * signedOutSignsInAndOnlyAMemberSeesTheInbox passes a customer's credentials to reach the
     * no-access screen.
     */
    private fun signIn(email: String = "jan.kowalski@kowalski.example", password: String = "kowalski123") {
        // Waits for the sign-in heading first, so the form is on screen before any tap or typing.
        shows("PANEL ZAKŁADU")
        Screen.tap(root, "Hasło")
        // Settles after tapping "Hasło" so the email and password fields are typed into after the
        // form has recomposed.
        Screen.settle()
        Screen.type(root, "Email (np. biuro@warsztat.example)", email)
        Screen.type(root, "Hasło dostępu", password)
        // Settles before tapping "Zaloguj się" so both typed values are in the fields' state when
        // the button reads them.
        Screen.settle()
        Screen.tap(root, "Zaloguj się")
    }

    /** Taps the delete button in the member row that shows [email]. */
    private fun removeMember(email: String) {
        // Depth-first check: true when the node or any descendant carries exactly this text.
        fun has(n: LayoutNode, text: String): Boolean = n.text == text || n.children.any { has(it, text) }
        // Pre-order search, so the first qualifying node from the top wins. It needs a child that
        // holds the email without being the bare email text, and another clickable child that
        // holds "Usuń".
        fun find(n: LayoutNode): LayoutNode? =
            if (n.children.any { c -> has(c, email) && c.text != email } && n.children.any { it.onClick != null && has(it, "Usuń") }) n
            else n.children.firstNotNullOfOrNull { find(it) }
        // Fails the test, naming the email, when no such row is found.
        val row = find(root) ?: error("no member row for $email")
        // Calls the row's own onClick rather than tapping by label, because a tap on "Usuń" would
        // not say which member's row is meant.
        row.children.first { it.onClick != null && has(it, "Usuń") }.onClick!!()
    }

    /**
     * Each call takes one intent off the activity's queue of started activities. Settling first
     * lets the preceding tap's intent be started.
     */
    private fun startedIntent(): Intent {
        Screen.settle()
        val started = shadowOf(controller!!.get()).nextStartedActivity ?: error("no intent started")
        // A chooser is unwrapped to its EXTRA_INTENT, so callers assert on the dial, mail or send
        // intent itself whether or not it came wrapped.
        return if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra(Intent.EXTRA_INTENT)!! else started
    }

    @Test
    fun signedOutSignsInAndOnlyAMemberSeesTheInbox() {
        open("/admin/kowalski")
        signIn("piotr.zielinski@poczta.example", "klient123")
        // A signed-in non-member gets the no-access message and not the inbox.
        shows("Brak dostępu do panelu zakładu")
        // Signs out from the no-access screen, which returns to the form that signIn waits for.
        Screen.tap(root, "Wyloguj się")
        signIn()
        val screen = shows("Katarzyna Wójcik")
        // Newest first; the seed's four Kowalski inquiries are four bundles.
        val order = listOf("Katarzyna Wójcik", "Tomasz Lewandowski", "Ewa Kamińska", "Michał Dąbrowski").map { screen.indexOf(it) }
        // The four names appear top to bottom in this order only when their dump indices are
        // already ascending. For example, [10, 40, 70, 100] passes and [10, 70, 40, 100] fails.
        assertEquals(order.sorted(), order)
        assertTrue("Zapytania (4)" in screen)
        // A name that must not appear in this workshop's inbox.
        assertFalse("Agnieszka Mazur" in screen)
        // Each bundle shows a material cost estimate, prefixed with "~".
        assertTrue("Koszt materiału: ~" in screen)
        // The workshop's AI project requests list below the inbox.
        shows("Balustrada tarasowa — dom jednorodzinny")
    }

    @Test
    fun inboxChangesStatusDeletesARejectedOneAndOpensDialerMailAndPdf() {
        open("/admin/kowalski")
        signIn()
        shows("Katarzyna Wójcik")
        Screen.tap(root, "W kontakcie")
        shows("Zmieniono status: W kontakcie")
        // && binds tighter than ||, so this passes for a configurator_requests PATCH answered with
        // either 204 or 200.
        assertTrue(backend.log.any { it.startsWith("PATCH /rest/v1/configurator_requests") && it.endsWith("-> 204") || it.startsWith("PATCH /rest/v1/configurator_requests") && it.endsWith("-> 200") })

        Screen.tap(root, "+48 698 115 402")
        startedIntent().let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            // The tel: URI keeps the number exactly as shown, spaces included.
            assertEquals("tel:+48 698 115 402", it.data.toString())
        }
        Screen.tap(root, "E-mail")
        startedIntent().let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:k.wojcik@poczta.example", it.data.toString())
        }
        Screen.tap(root, "PDF 2D/3D")
        val share = startedIntent()
        assertEquals(Intent.ACTION_SEND, share.action)
        val exports = File(controller!!.get().cacheDir, "exports")
        // The PDF is written under the cache's exports folder before sharing. The test checks only
        // that a non-empty file has this name prefix.
        assertTrue(exports.listFiles().orEmpty().any { it.name.startsWith("zlecenie-739e0027") && it.length() > 0 })

        // Rejecting an inquiry removes it: the count drops from 4 to 3 and a DELETE is sent
        // instead of a status PATCH.
        Screen.tap(root, "Odrzucone")
        shows("Odrzucono i usunięto zapytanie")
        // waitFor rather than a single dump, since the list refreshes after the message appears.
        Screen.waitFor(root) { "Zapytania (3)" in it && "Katarzyna Wójcik" !in it }
        assertTrue(backend.log.any { it.startsWith("DELETE /rest/v1/configurator_requests") })
    }

    @Test
    fun membersAreInvitedAndRemoved() {
        open("/admin/kowalski")
        signIn()
        // An existing member is listed before the invite, so removing him later has a row to act
        // on.
        shows("marek.wisniewski@kowalski.example")
        Screen.type(root, "E-mail do zaproszenia", "ola.nowa@kowalski.example")
        Screen.settle()
        Screen.tap(root, "Dodaj dostęp")
        shows("Wysłano zaproszenie")
        shows("ola.nowa@kowalski.example")
        // The invite goes through an RPC, not a direct insert into workshop_members.
        assertTrue(backend.log.any { it.startsWith("POST /rest/v1/rpc/invite_workshop_member") })
        // Removal is checked on screen and in backend.log by a DELETE on workshop_members.
        removeMember("marek.wisniewski@kowalski.example")
        shows("Usunięto dostęp")
        Screen.waitFor(root) { "marek.wisniewski@kowalski.example" !in it }
        assertTrue(backend.log.any { it.startsWith("DELETE /rest/v1/workshop_members") })
    }

    @Test
    fun demoPanelShowsItsCardAfterAnotherWorkshopAndResets() {
        open("/z/kowalski")
        shows("Kowalski Metaloplastyka")
        // The same activity gets the demo link as a new intent, so any state left from the
        // Kowalski page would still be there.
        controller!!.newIntent(link("/admin/demo"))
        // The panel never pairs the new slug with the workshop of the link before.
        Screen.waitFor(root) { "Panel zakładu:" in it }.let { assertFalse(it, "Kowalski" in it) }
        shows("Tryb Demo (lokalny sandbox)")
        shows("Panel zakładu: Warsztat Demo")
        // A demo inquiry marked rejected is deleted from the device's snapshot; reset restores it.
        shows("Piotr Wiśniewski")
        Screen.tap(root, "Odrzucone")
        // Two demo inquiries before, one after the rejection; the reset below brings the count
        // back to 2.
        Screen.waitFor(root) { "Zapytania (1)" in it && "Piotr Wiśniewski" !in it }
        Screen.tap(root, "Resetuj demo")
        shows("Zresetowano dane demo")
        Screen.waitFor(root) { "Zapytania (2)" in it && "Piotr Wiśniewski" in it }
        shows("Brak projektów AI.")
    }

    @Test
    fun supplierImportMergesOffersAndTheSavedPriceListChangesTheEstimate() {
        open("/admin/kowalski")
        signIn()
        shows("Aktualizuj ze strony (STAWEX)")
        // A lambda, so each call reads the workshop again through the repository, and before and
        // after are separate snapshots.
        val stored = { runBlocking { controller!!.get().repository.fetchById("kowalski").getOrThrow() } }
        val before = stored()
        Screen.tap(root, "Aktualizuj ze strony (STAWEX)")
        shows("Zaktualizowano stal czarna")
        // The seed's 17.8 zł/mb for a black steel 40x40 profile gives way to the cheapest supplier offer.
        Screen.waitFor(root) { "Profil 40×40 mm (zł/mb) = \"18.5\"" in it }
        // The imported price is also persisted, not only shown in the field.
        assertEquals(18.5, stored().numericProfilePrices()["40x40"])

        // The configurator's default railing: black steel on its first frame profile.
        val profile = before.allowedFrameProfiles(ProductKind.RAILING).first()
        Screen.type(root, "Profil ${profile.replace("x", "×")} mm (zł/mb)", "95")
        Screen.settle()
        Screen.tap(root, "Zapisz cennik")
        shows("Zapisano cały cennik w Supabase")
        val after = stored()
        assertEquals(95.0, after.numericProfilePrices()[profile])
        // Saving the whole list keeps the fields that were not edited: name, bar prices and gate
        // profiles.
        assertEquals(before.name, after.name)
        assertEquals(before.barPrices, after.barPrices)
        assertEquals(before.allowedFrameProfiles(ProductKind.GATE), after.allowedFrameProfiles(ProductKind.GATE))

        // The configurator's estimate of that railing follows the saved price.
        fun range(ws: Workshop) = PricingEngine.estimatePrice(
            ws,
            PriceInput(
                3.0, 110.0, MaterialType.STEEL_BLACK, FinishType.POWDER_COATING, StyleType.VERTICAL_BARS, profile, false, 10.0, 12,
                ws.allowedFillProfiles().first(), 2.0, 2.0,
            ),
        ).let { PricingEngine.formatPLN(it.min) + " — " + PricingEngine.formatPLN(it.max) }
        // range prices the same railing input against both snapshots. They must differ, or the
        // screen check below would prove nothing.
        assertNotEquals(range(before), range(after))
        Screen.tap(root, "Konfigurator")
        shows("1. Produkt")
        Screen.tap(root, "2. Wymiary")
        // shows waits for the new range, and the old range must then be absent from that dump.
        assertFalse(range(before) in shows(range(after)))
    }

    @Test
    fun aFailedSupplierImportShowsItsMessage() {
        open("/admin/kowalski")
        signIn()
        shows("Aktualizuj ze strony (Pręty zł/kg)")
        // With the server stopped, the import request fails; the message is shown and the button
        // is back for another try.
        backend.stop()
        Screen.tap(root, "Aktualizuj ze strony (Pręty zł/kg)")
        shows("Błąd importu pręty")
        shows("Aktualizuj ze strony (Pręty zł/kg)")
    }

    @Test
    fun refreshShowsANewInquiryAndSignOutEndsTheSession() {
        open("/admin/kowalski")
        signIn()
        shows("Zapytania (4)")
        // A customer sends an inquiry meanwhile; the panel shows it after a refresh.
        val row = """{"workshop_id":"ddaa8ee3-2c5c-4844-9c3d-ea87e765ebf4","product_type":"gate","contact_name":"Zofia Nowicka","status":"new"}"""
        val request = Request.Builder().url("${BackendConfig.baseUrl}/rest/v1/configurator_requests")
            .header("apikey", BackendConfig.apiKey).post(row.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
        // Checked right after the insert: the panel has not shown it without a refresh.
        assertFalse("Zofia Nowicka" in Screen.dump(root))
        Screen.tap(root, "Odśwież")
        Screen.waitFor(root) { "Zapytania (5)" in it && "Zofia Nowicka" in it }

        // Sign-out returns to the sign-in heading, leaves no inbox text behind and calls the auth
        // logout endpoint.
        Screen.tap(root, "Wyloguj")
        shows("PANEL ZAKŁADU")
        assertFalse("Zapytania (" in Screen.dump(root))
        assertTrue(backend.log.any { it.startsWith("POST /auth/v1/logout") })
    }

    @Test
    fun contactBaseFinishGlassAndThicknessPricesAreSaved() {
        open("/admin/kowalski")
        signIn()
        shows("Zapytania (4)")
        Screen.type(root, "Telefon kontaktowy", "+48 600 100 200")
        Screen.type(root, "Marża (%)", "25")
        // A comma decimal is accepted: "33,5" is stored as 33.5, while the thickness factor below
        // is typed with a dot.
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
        // The wall thickness factor is stored in the fill config under the key "3".
        assertEquals(1.5, stored.readFillConfig().factors["3"])
        // The fields show the saved list again, seeded from the stored workshop.
        shows("Mleczne (zł/m²) = \"499.0\"")
    }
}
