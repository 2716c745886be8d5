// The Qstal price screen's jobs: MainActivity with the link /z/qstal, driven through
// host.Screen as a person would, against the backend stand-in (seed workshop "qstal").
package pl.lanbetix.app

import android.content.Intent
import android.net.Uri
import app.auth.SupabaseAuthRepository
import host.Screen
import java.io.File
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.domain.PricingEngine
import pl.lanbetix.app.domain.QstalPriceResult

/**
 * The backend is started before each test. Workshop "qstal" is read from it.
 */
@RunWith(RobolectricTestRunner::class)
class QstalJobsTest : JobsTest() {
    private fun start() {
        open("/z/qstal")
        Screen.waitFor(root) { "QStal Konstrukcje Stalowe" in it }
    }

    /**
     * The same "min — max" format the screen prints, built from the Qstal price result.
     */
    private fun range(p: QstalPriceResult) = PricingEngine.formatPLN(p.min) + " — " + PricingEngine.formatPLN(p.max)

    /**
     * The fetch runs on a worker so the main looper keeps being settled while it waits.
     */
    private fun qstal(): Workshop = onWorker { repository().fetchById("qstal").getOrThrow() }

    /** A glass railing on the screen's defaults (the glass category forces powder coating). */
    private fun glassRailing(ws: Workshop, segmentsCm: Map<String, Double>) = PricingEngine.estimateQstalPrice(
        ws, "Balustrady szklane", AngularLayout.L, segmentsCm, 100.0, "Malowanie proszkowe", "20x20", 20,
        true, "Bezbarwne", "Szyna", false,
    )

    /** The L layout of the jobs: 200 + 150 cm, 100 cm high. */
    private fun enterLLayout() {
        // Fields are in millimetres, while the engine is called with centimetres: 2000 and 1500 mm
        // become 200 and 150 cm, and 1000 mm becomes 100 cm.
        tap("Kątowa L — A/B")
        type("Segment A (mm)", "2000")
        type("Segment B (mm)", "1500")
        type("Wysokość balustrady (mm)", "1000")
    }

    /** The L layout of the jobs, all glass. */
    private fun enterGlassLLayout() {
        enterLLayout()
        tap("Balustrady szklane")
    }

    @Test
    fun lLayoutIsPricedInEachCategoryAndFollowsItsSegments() {
        val ws = qstal()
        val segmentsCm = mapOf("A" to 200.0, "B" to 150.0)
        start()
        enterLLayout()
        // The default category (stainless, 20 vertical Ø12 bars, Szlif), then aluminium (two 20 × 20
        // profiles): the price card stands in its place, and the form's fields come once.
        var screen = shows(range(PricingEngine.estimateQstalPrice(ws, "Stal nierdzewna", AngularLayout.L, segmentsCm, 100.0, "Szlif", "12", 20, false, "Bezbarwne", "Szyna", false)))
        // The count of "Imię i nazwisko" occurrences, minus one from the split, must be exactly 1
        // in each category, so the contact form is never repeated.
        assertEquals(screen, 1, screen.split("Imię i nazwisko").size - 1)
        tap("Aluminium")
        // Aluminium is priced with the 20x20 profile and 2 pieces, unlike stainless with Ø12 bars
        // and 20 pieces.
        screen = shows(range(PricingEngine.estimateQstalPrice(ws, "Aluminium", AngularLayout.L, segmentsCm, 100.0, "Szlif", "20x20", 2, false, "Bezbarwne", "Szyna", false)))
        assertEquals(screen, 1, screen.split("Imię i nazwisko").size - 1)

        tap("Balustrady szklane")
        screen = shows(range(glassRailing(ws, segmentsCm)))
        // 2000 + 1500 mm gives 3.50 running metres. Changing B to 2500 must give 4.50.
        assertTrue(screen, "Łączna długość: 3.50 mb" in screen)
        assertTrue(screen, "Segmenty: A=2000 mm · B=1500 mm" in screen)
        assertTrue(screen, "Szkło Bezbarwne (Szyna)" in screen)

        type("Segment B (mm)", "2500")
        screen = shows(range(glassRailing(ws, mapOf("A" to 200.0, "B" to 250.0))))
        assertTrue(screen, "Łączna długość: 4.50 mb" in screen)
    }

    @Test
    fun glassInAStainlessFrameIsPricedWithItsColourAndMount() {
        val ws = qstal()
        start()
        enterLLayout()
        tap("Wypełnienie szkłem w konstrukcji nierdzewnej")
        tap("Mleczne")
        tap("Spigoty")
        // Stainless glass infill keeps the stainless finish and bars while adding the chosen glass
        // and mount. The price must match that combination.
        val price = PricingEngine.estimateQstalPrice(
            ws, "Stal nierdzewna", AngularLayout.L, mapOf("A" to 200.0, "B" to 150.0), 100.0, "Szlif", "12", 20,
            true, "Mleczne", "Spigoty", false,
        )
        val screen = shows(range(price))
        assertTrue(screen, "Szkło Mleczne (Spigoty)" in screen)
    }

    @Test
    fun requestIsSentWithTheLayoutsFiguresAndNotWithoutAPhone() {
        val ws = qstal()
        start()
        enterGlassLLayout()
        type("Imię i nazwisko", "Ewa Kowal")
        type("E-mail", "ewa@example.com")
        // The phone is required: without it the button stays disabled and nothing is sent.
        assertTrue("[button, disabled]\n  \"Wyślij zapytanie Nordrail\"" in Screen.dump(root))
        // No request may have reached the backend while the phone is empty.
        assertFalse(backend.log.any { "POST /rest/v1/configurator_requests" in it })

        type("Telefon", "600 200 300")
        tap("Wyślij zapytanie Nordrail")
        shows("Zapisano (#")
        assertEquals(1, backend.log.count { "POST /rest/v1/configurator_requests" in it })

        // Reading orders needs the workshop owner's session. Exactly one row must belong to this
        // contact.
        val row = onWorker {
            val auth = SupabaseAuthRepository(app, OkHttpClient(), json)
            auth.signInWithEmail("anna.nowak@qstal.example", "qstal123").getOrThrow()
            repository(auth).getWorkshopOrders("qstal", ws.id).getOrThrow()
        }.single { it.contactName == "Ewa Kowal" }
        val price = glassRailing(ws, mapOf("A" to 200.0, "B" to 150.0))
        // The L layout is stored as "l", and the length as 3.5 running metres.
        assertEquals("l", row.segmentLabel)
        assertEquals(3.5, row.lengthMb, 1e-9)
        assertEquals(100.0, row.heightCm, 1e-9)
        assertEquals("glass", row.style)
        assertEquals(20, row.fillPieceCount)
        assertEquals("600 200 300", row.contactPhone)
        assertEquals("ewa@example.com", row.contactEmail)
        assertEquals(price.min.toDouble(), row.estimatedPriceMin!!.toDouble(), 1e-9)
        assertEquals(price.max.toDouble(), row.estimatedPriceMax!!.toDouble(), 1e-9)
        // The notes hold JSON with each segment's length in centimetres and the glass choice.
        val parameters = json.parseToJsonElement(row.notes!!).jsonObject
        assertEquals(listOf(200.0, 150.0), parameters["segments"]!!.jsonArray.map { it.jsonObject["lengthCm"]!!.jsonPrimitive.double })
        assertEquals("Bezbarwne", parameters["glass"]!!.jsonPrimitive.content)
    }

    @Test
    fun aFailedSaveShowsTheErrorAndTheFormCanBeSentAgain() {
        start()
        enterGlassLLayout()
        type("Imię i nazwisko", "Ewa Kowal")
        type("Telefon", "600 200 300")
        // Stopping the backend before the tap makes the save fail. The error is shown and the send
        // button comes back enabled.
        backend.stop()
        tap("Wyślij zapytanie Nordrail")
        val screen = shows("Błąd zapisu")
        assertFalse(screen, "Zapisano (#" in screen)
        assertTrue(screen, "[button]\n  \"Wyślij zapytanie Nordrail\"" in screen)
    }

    @Test
    fun pdfChipWritesTheOrderCardAndSharesIt() {
        start()
        enterGlassLLayout()
        tap("Pobierz PDF z rysunkiem 2D/3D")
        shows("Zapisano PDF")
        val files = File(app.cacheDir, "exports").listFiles { f -> f.name.endsWith(".pdf") }.orEmpty()
        assertEquals(1, files.size)
        // The PDF name starts with "qstal-l-", and the file must be a real PDF shared through the
        // fileprovider's exports path.
        assertTrue(files[0].name.startsWith("qstal-l-"))
        assertEquals("%PDF", files[0].readText(Charsets.ISO_8859_1).take(4))
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", send.type)
        assertEquals(
            "content://pl.lanbetix.app.fileprovider/exports/${files[0].name}",
            send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString(),
        )
    }
}
