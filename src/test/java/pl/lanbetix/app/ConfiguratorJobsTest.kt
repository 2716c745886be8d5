// The configurator's jobs: MainActivity with a /z/ link, driven through host.Screen as a
// person would, against the backend stand-in (seed workshop "kowalski") or the device's demo.
package pl.lanbetix.app

import android.content.Intent
import android.net.Uri
import app.auth.SupabaseAuthRepository
import host.Screen
import java.io.File
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.MaterialType
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.domain.GatePriceInput
import pl.lanbetix.app.domain.PriceInput
import pl.lanbetix.app.domain.PriceResult
import pl.lanbetix.app.domain.PricingEngine

/**
 * The backend is started before each test with the seeded workshops. The "demo" slug instead uses
 * the device's demo data.
 */
@RunWith(RobolectricTestRunner::class)
class ConfiguratorJobsTest : JobsTest() {
    private fun start(slug: String) {
        open("/z/$slug")
        Screen.waitFor(root) { "1. Produkt" in it }
    }

    /**
     * The "min — max" text formatted the way the screen prints it, so a price can be found in a
     * dump.
     */
    private fun range(p: PriceResult) = PricingEngine.formatPLN(p.min) + " — " + PricingEngine.formatPLN(p.max)

    /**
     * The fetch is suspending and uses the network, so it runs on a worker while the main looper
     * keeps being settled.
     */
    private fun kowalski(): Workshop = onWorker { repository().fetchById("kowalski").getOrThrow() }

    /** The form's defaults: vertical 12 mm bars every 100 mm, 2 mm walls, the workshop's first profiles. */
    private fun railingInput(ws: Workshop, lengthM: Double) = PriceInput(
        lengthM, 110.0, MaterialType.STEEL_BLACK, FinishType.POWDER_COATING, StyleType.VERTICAL_BARS,
        ws.allowedFrameProfiles(ProductKind.RAILING).first(), false, 10.0, 12, ws.allowedFillProfiles().first(), 2.0, 2.0,
    )

    private fun railing(ws: Workshop, lengthM: Double) = PricingEngine.estimatePrice(ws, railingInput(ws, lengthM))

    /**
     * The cart button sits on step 4. "RAZEM:" appears once the cart has a total.
     */
    private fun addToCart() {
        tap("4. Wypełnienie")
        tap("Dodaj do koszyka")
        shows("RAZEM:")
    }

    @Test
    fun priceFollowsTheConfigurationAndAnInvalidDimensionShowsItsMessage() {
        val ws = kowalski()
        start("kowalski")
        tap("2. Wymiary")
        // Straight railing 300 cm x 110 cm, vertical bars, black steel (the defaults).
        var screen = shows("\"3000 mm · 1 szt.\"")
        assertTrue(screen, range(railing(ws, 3.0)) in screen)
        type("Długość / segment A", "4500")
        screen = shows("\"4500 mm · 1 szt.\"")
        assertTrue(screen, range(railing(ws, 4.5)) in screen)
        // After the length changes, the price for 3.0 m must be gone, not merely joined by the new
        // one.
        assertFalse(range(railing(ws, 3.0)) in screen)

        // The frame step's material reaches the price.
        tap("3. Rama")
        tap("Aluminium")
        val aluminium = PricingEngine.estimatePrice(ws, railingInput(ws, 4.5).copy(material = MaterialType.ALUMINUM))
        // Choosing aluminium must show its own price and remove the steel price for 4.5 m. Steel
        // is then restored so the gate below is priced on the defaults.
        assertTrue(shows(range(aluminium)), range(railing(ws, 4.5)) !in Screen.dump(root))
        tap("Stal czarna")
        tap("2. Wymiary")

        // An out-of-range length must replace the estimate with its message, so "ORIENTACYJNA
        // WYCENA" must be absent.
        type("Długość / segment A", "0")
        screen = shows("Długość musi wynosić co najmniej 500 mm.")
        assertFalse(screen, "ORIENTACYJNA WYCENA" in screen)
        // The length goes back to 3000 before the height test, so only one field is invalid at a
        // time.
        type("Długość / segment A", "3000")
        type("Wysokość (mm)", "")
        screen = shows("Wysokość musi wynosić co najmniej 300 mm.")
        assertFalse(screen, "ORIENTACYJNA WYCENA" in screen)
        type("Wysokość (mm)", "1100")

        tap("1. Produkt")
        tap("Brama")
        tap("2. Wymiary")
        // Priced at 3.0 m, because the length was reset to 3000 above. The gate's price must
        // replace the railing's.
        val gate = PricingEngine.estimateGatePrice(
            ws,
            GatePriceInput(
                3.0, 110.0, MaterialType.STEEL_BLACK, FinishType.POWDER_COATING, ws.allowedFrameProfiles(ProductKind.GATE).first(),
                GateOpening.SWING, false, StyleType.VERTICAL_BARS, false, 10.0, 12, ws.allowedFillProfiles().first(), 2.0, 2.0,
            ),
        )
        screen = shows(range(gate))
        assertFalse(range(railing(ws, 3.0)) in screen)
    }

    @Test
    fun cartAddsEditsAndRemovesItemsWithItsTotal() {
        start("demo")
        tap("2. Wymiary")
        // Two identical pieces go into the first item. "+ Kolejna" then starts a second item at
        // 2000 mm.
        type("Ilość identycznych sztuk", "2")
        addToCart()
        tap("+ Kolejna")
        tap("2. Wymiary")
        type("Długość / segment A", "2000")
        addToCart()
        var screen = shows("2000 × 1100 mm")
        assertTrue(screen, "3000 × 1100 mm" in screen)

        // Edit the first item: its values (2 pieces, their price) come back into the form, and saving replaces it.
        val twoPieces = Regex("\"([^\"]+ zł — [^\"]+ zł)\"").find(screen.substringAfter("3000 × 1100 mm"))!!.groupValues[1]
        tap("Edytuj")
        screen = shows("Edycja pozycji z koszyka")
        assertTrue(screen, "= \"3000\"" in screen)
        assertTrue(screen, "Ilość identycznych sztuk = \"2\"" in screen && twoPieces in screen)
        type("Długość / segment A", "2500")
        tap("4. Wypełnienie")
        tap("Zapisz zmiany w pozycji")
        screen = shows("2500 × 1100 mm")
        assertFalse(screen, "3000 × 1100 mm" in screen)
        assertTrue(screen, "2000 × 1100 mm" in screen)
        // The quantity must stay 2 after saving. The two "Balustrada" entries after "Koszyk" show
        // that the edit replaced the item rather than adding a third.
        assertTrue(screen, "· 2 szt." in screen.substringBefore("2500 × 1100 mm").substringAfterLast("Balustrada"))
        assertEquals(2, Regex("Balustrada").findAll(screen.substringAfter("\"Koszyk\"")).count())

        // The first "Usuń" removes the 2500 mm item, and the cart badge drops to 1.
        tap("Usuń")
        screen = shows("\"1\"")
        assertFalse(screen, "2500 × 1100 mm" in screen)
        // One item left: the total is its own range.
        val itemRange = Regex("\"([^\"]+ zł — [^\"]+ zł)\"").find(screen.substringAfter("2000 × 1100 mm"))!!.groupValues[1]
        // With one item left, the total must equal that item's own range.
        assertTrue(screen, "RAZEM: $itemRange" in screen)
    }

    @Test
    fun cartPdfIsWrittenUnderExportsAndShared() {
        start("kowalski")
        addToCart()
        tap("Eksportuj PDF")
        shows("Zapisano PDF")
        // Only PDFs under cacheDir/exports are counted. Exactly one must exist, and it must start
        // with the %PDF header.
        val files = File(app.cacheDir, "exports").listFiles { f -> f.name.endsWith(".pdf") }.orEmpty()
        assertEquals(1, files.size)
        assertEquals("%PDF", files[0].readText(Charsets.ISO_8859_1).take(4))
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared stream is a content URI under the fileprovider authority's exports path, not
        // the raw file.
        assertEquals("content://pl.lanbetix.app.fileprovider/exports/${files[0].name}", uri.toString())
    }

    @Test
    fun withAnEmptyCartThePdfHoldsTheCurrentConfiguration() {
        start("demo")
        tap("6. Kontakt")
        // With the cart empty, the PDF is written from the current configuration.
        tap("Generuj PDF")
        shows("Zapisano PDF")
        assertEquals(1, File(app.cacheDir, "exports").listFiles { f -> f.name.endsWith(".pdf") }.orEmpty().size)
        tap("2. Wymiary")
        // Clearing the height removes the price, and the PDF button must then show as disabled.
        type("Wysokość (mm)", "")
        tap("6. Kontakt")
        // No price: nothing to put in a PDF, and the send and PDF buttons are off.
        val screen = Screen.dump(root)
        assertTrue(screen, "[button, disabled]\n  \"Generuj PDF z rysunkiem 2D/3D\"" in screen)
    }

    @Test
    fun inquiryIsSentAsOneRowPerItemAndANewEstimateStartsOver() {
        val ws = kowalski()
        start("kowalski")
        addToCart()
        tap("+ Kolejna")
        tap("2. Wymiary")
        type("Długość / segment A", "2000")
        addToCart()
        tap("Kontakt i wysyłka")
        type("Imię i nazwisko", "Anna Nowak")
        type("E-mail", "anna@example.com")
        tap("Wyrażam zgodę")
        // The phone is required: without it the button stays disabled and nothing is sent.
        assertTrue("[button, disabled]\n  \"Wyślij zapytanie\"" in Screen.dump(root))
        type("Telefon", "600 100 200")
        tap("Wyślij zapytanie")
        shows("Wysłano zapytanie do ${ws.name}")
        // Two cart items go out in a single POST.
        assertEquals(1, backend.log.count { "POST /rest/v1/configurator_requests" in it })

        // Orders can only be read signed in as the workshop's owner, so a separate auth session is
        // used. Rows are filtered to this contact.
        val rows = onWorker {
            val auth = SupabaseAuthRepository(app, OkHttpClient(), json)
            auth.signInWithEmail("jan.kowalski@kowalski.example", "kowalski123").getOrThrow()
            repository(auth).getWorkshopOrders("kowalski", ws.id).getOrThrow()
        }.filter { it.contactName == "Anna Nowak" }
        assertEquals(2, rows.size)
        assertNotNull(rows[0].bundleId)
        assertEquals(rows[0].bundleId, rows[1].bundleId)
        // Sorting by length descending pairs the rows with 3.0 and 2.0 m. Each row's stored min
        // and max must equal the engine's estimate for that length.
        for ((lengthM, row) in listOf(3.0, 2.0).zip(rows.sortedByDescending { it.lengthMb })) {
            assertEquals(lengthM, row.lengthMb, 1e-9)
            assertEquals(110.0, row.heightCm, 1e-9)
            assertEquals("600 100 200", row.contactPhone)
            assertEquals(railing(ws, lengthM).min.toDouble(), row.estimatedPriceMin!!, 1e-9)
            assertEquals(railing(ws, lengthM).max.toDouble(), row.estimatedPriceMax!!, 1e-9)
        }

        // A new estimate (UiEventHandlers kind 8) empties the cart and goes back to step 1.
        tap("Rozpocznij nową wycenę")
        val screen = shows("[x] 1. Produkt")
        // The cart badge must read 0 after the new estimate.
        assertTrue(screen, "(icon: Koszyk)\n  \"0\"" in screen)
    }

    @Test
    fun aFailedSendKeepsTheFormAndSaysWhy() {
        start("kowalski")
        addToCart()
        tap("Kontakt i wysyłka")
        type("Imię i nazwisko", "Anna Nowak")
        type("Telefon", "600100200")
        tap("Wyrażam zgodę")
        // Stopping the backend just before sending makes the request fail. The form must stay,
        // with the error shown and the send button enabled again.
        backend.stop()
        tap("Wyślij zapytanie")
        val screen = shows("Błąd wysyłki")
        assertFalse(screen, "Zapytanie zostało wysłane" in screen)
        assertTrue(screen, "[button]\n  \"Wyślij zapytanie\"" in screen)
    }
}
