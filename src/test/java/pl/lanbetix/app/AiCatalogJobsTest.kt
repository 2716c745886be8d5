// The AI catalog: MainActivity opened with /ai-catalog against the backend stand-in,
// driven through host.Screen as a person would.
package pl.lanbetix.app

import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The tests open the catalog by its link, or through the configurator's "Katalog AI" button. They
 * then check what the screen dump shows, and in what order.
 */
@RunWith(RobolectricTestRunner::class)
class AiCatalogJobsTest : JobsTest() {
    /**
     * Opens the catalog screen directly by its link.
     */
    private fun openCatalog() = open("/ai-catalog")

    @Test
    fun catalogListsTheSeedProductsInOrderAndAColourNarrowsThem() {
        openCatalog()
        val products = listOf("Balustrada prętowa klasyczna", "Brama przesuwna pełna", "Ogrodzenie panelowe z profili")
        // Names are matched with their quotes, so only a text entry equal to the whole name
        // counts. Waiting for the last product means all three are listed.
        val screen = shows("\"${products.last()}\"")
        // Sorting by dump position leaves the list unchanged only when the products appear in this
        // order.
        assertEquals(products, products.sortedBy { screen.indexOf("\"$it\"") })
        // The unfiltered chip shows the number of colours, four for the seed.
        assertTrue(screen, "Wszystkie kolory (4)" in screen)
        Screen.tap(root, "RAL 9005 Czarny")
        val black = Screen.waitFor(root) { "\"Balustrada prętowa klasyczna\"" !in it }
        // The black filter keeps the gate and drops both the railing and the fence.
        assertTrue(black, "\"Brama przesuwna pełna\"" in black && "\"Ogrodzenie panelowe z profili\"" !in black)
        Screen.tap(root, "Wszystkie kolory")
        // "Wszystkie kolory" brings all three products back.
        Screen.waitFor(root) { products.all { p -> "\"$p\"" in it } }
    }

    @Test
    fun aPickedVariantOpensTheConfiguratorWithItsSettingsAndAPrice() {
        // The server's workshop offers the gate profiles 60x40, 80x40 and 100x50.
        open("/z/kowalski")
        shows("Konfigurator: Kowalski Metaloplastyka")
        Screen.tap(root, "Katalog AI")
        shows("\"Brama przesuwna pełna\"")
        Screen.tap(root, "Brama przesuwna pełna")
        // Opening a product picks its first variant; a chip picks another.
        shows("Profil: 80x40")
        Screen.tap(root, "Skrzydłowa bez napędu")
        shows("Profil: 60x40")
        Screen.tap(root, "Przesuwna z napędem")
        shows("Materiał: Stal czarna · Profil: 80x40 · Wykończenie: Cynkowanie + malowanie proszkowe")
        Screen.tap(root, "Konfiguruj i wyceń ten wariant")
        val dimensions = shows("Wczytano konfigurację z Katalogu AI")
        // Choosing the variant lands on the dimensions step with the loaded message, still in the
        // Kowalski configurator.
        assertTrue(dimensions, "[x] 2. Wymiary" in dimensions && "Konfigurator: Kowalski Metaloplastyka" in dimensions)
        Screen.tap(root, "1. Produkt")
        val product = shows("[x] 1. Produkt")
        // The automation entry is matched with the "[x]" on the line after its label, so its check
        // mark is what is tested.
        for (chip in listOf("[x] Brama", "[x] Przesuwna", "Automatyka (napęd + piloty)\"\n[x]")) assertTrue(chip, chip in product)
        Screen.tap(root, "3. Rama")
        val frame = shows("[x] 3. Rama")
        for (chip in listOf("[x] Stal czarna", "[x] Cynkowanie + malowanie proszkowe")) assertTrue(chip, chip in frame)
        // The regex accepts either "x" or "×" between 80 and 40, whichever the chip shows.
        assertTrue(frame, Regex("""\[x] 80[x×]40""").containsMatchIn(frame))
        Screen.tap(root, "4. Wypełnienie")
        val fill = shows("[x] 4. Wypełnienie")
        assertTrue(fill, "[x] Wypełnienie profilem" in fill && "[x] 40x20" in fill)
        Screen.tap(root, "2. Wymiary")
        shows("[x] 2. Wymiary")
        Screen.type(root, "Długość", "4000")
        // Typing a length of 4000 updates the summary and shows an estimate in zł.
        Screen.waitFor(root) { "4000 mm · 1 szt." in it && "ORIENTACYJNA WYCENA" in it && " zł" in it }
    }

    @Test
    fun withTheServerDownTheErrorOffersARetryThatLoadsOnceItIsUp() {
        // The port is kept so the server can be restarted at the same base URL the app already
        // uses.
        val port = backend.baseUrl.substringAfterLast(':').toInt()
        backend.stop()
        openCatalog()
        val down = shows("Spróbuj ponownie")
        // The error shows the connection failure text and no products.
        assertTrue(down, "Failed to connect" in down)
        assertFalse(down, "Brama przesuwna pełna" in down)
        backend.start(port)
        Screen.tap(root, "Spróbuj ponownie")
        val up = shows("\"Brama przesuwna pełna\"")
        // After a successful retry, the retry button is gone.
        assertFalse(up, "Spróbuj ponownie" in up)
    }

    @Test
    fun anOpenedProductShowsItsPhotosAndViewsAndATappedOneOpensFullScreen() {
        openCatalog()
        shows("\"Ogrodzenie panelowe z profili\"")
        // Taps the first "Otwórz" button found, which the following check shows opens the railing.
        Screen.tap(root, "Otwórz")
        // The first card's button opens the railing with its first variant and that variant's views.
        val opened = shows("RAL 7016 Antracyt · mat · perspective · bars 12 110")
        assertTrue(opened, "\"Inox szczotkowany, pręt 12 mm — widok front\"" in opened)
        assertTrue(opened, "Status: ready" in opened)
        Screen.tap(root, "RAL 7016 Antracyt · mat · perspective · bars 12 110")
        // Full screen shows the image's URL under the server's storage path together with its
        // caption.
        shows("[obraz: ${backend.baseUrl}/storage/v1/object/public/catalog/c1edaab1/b945f59d-perspective.webp · RAL 7016 Antracyt · mat · perspective · bars 12 110]")
    }
}
