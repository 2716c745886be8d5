// The start and the workshop loading seen on screen: MainActivity under
// Robolectric, driven through host.Screen as a person would.
package pl.lanbetix.app

import app.auth.BackendConfig
import host.Screen
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * With serverUp = false, every request goes to port 9 and fails. The tests that need the server
 * start the backend themselves.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : JobsTest(serverUp = false) {
    /**
     * "Wpisz slug" is tapped only when "Ukryj szukaj" is absent. This keeps a second call from
     * tapping it while the slug field is already shown.
     */
    private fun enterSlug(slug: String) {
        if ("Ukryj szukaj" !in Screen.dump(root)) Screen.tap(root, "Wpisz slug")
        Screen.settle()
        Screen.type(root, "Slug zakładu", slug)
        Screen.tap(root, "OK")
    }

    @Test
    fun startsOnTheDashboardWithTheDemoWorkshop() {
        // With the server unreachable, the dashboard still comes up with the demo workshop.
        start()
        val screen = shows("\"Warsztat Demo\"")
        for (text in listOf("Lanbetix", "Załóż konto", "Konfigurator", "Qstal", "CAD PRO", "Panel zakładu", "Katalog AI")) {
            check(text in screen) { text }
        }
    }

    @Test
    fun deepLinksPickTheScreenAndANewLinkSwitchesIt() {
        val titles = mapOf(
            "/z/acme" to "Konfigurator: acme",
            "/z/qstal" to "Cennik Qstal",
            "/admin/demo" to "Panel zakładu: Warsztat Demo",
            "/cad" to "CAD: ramy 2D/3D",
            "/cadpro" to "IZOMETRIA",
            "/ai-catalog" to "Katalog AI produktów",
            "/cennik" to "Wpisz slug",
        )
        // Each link must open its screen, including "/cennik", which lands on the dashboard's slug
        // prompt.
        for ((path, title) in titles) {
            open(path)
            shows(title)
        }
        open("/cad")
        // A new intent to a running activity switches to the linked screen. The unmatched link
        // afterwards must leave it in place.
        controller!!.newIntent(link("/ai-catalog"))
        shows("Katalog AI produktów")
        // An unmatched link later on keeps the screen shown.
        controller!!.newIntent(link("/cennik"))
        shows("Katalog AI produktów")
    }

    @Test
    fun typedSlugLoadsAndAnUnknownOneOffersARetry() {
        open("/z/nieznany")
        Screen.tap(root, "Start")
        // With no server, the unknown slug must show a retry without falling back to the demo
        // workshop. Entering "demo" afterwards must load it and clear the retry.
        assertFalse("Warsztat Demo" in shows("Spróbuj ponownie"))
        Screen.tap(root, "Spróbuj ponownie")
        enterSlug("demo")
        Screen.waitFor(root) { "\"Warsztat Demo\"" in it && "Spróbuj ponownie" !in it }
    }

    @Test
    fun dashboardButtonsOpenTheirScreens() {
        start()
        shows("\"Warsztat Demo\"")
        val screens = mapOf(
            "Konfigurator" to "Konfigurator: Warsztat Demo",
            "Qstal" to "Cennik Qstal",
            "CAD" to "CAD: ramy 2D/3D",
            "CAD PRO" to "Hydraulika",
            "Panel zakładu" to "Panel zakładu: Warsztat Demo",
            "Katalog AI" to "Katalog AI produktów",
            "Załóż konto" to "Konto i prywatność",
        )
        // Each dashboard button opens its screen, and "Start" returns to the dashboard before the
        // next one.
        for ((button, title) in screens) {
            Screen.tap(root, button)
            shows(title)
            Screen.tap(root, "Start")
            shows("Wpisz slug")
        }
    }

    @Test
    fun workshopsComeFromTheServerAndItsFailuresShow() {
        // Once the backend runs, the dashboard lists the server's workshop.
        BackendConfig.baseUrl = backend.start().baseUrl
        start()
        shows("Kowalski Metaloplastyka")
        enterSlug("kowalski")
        shows("\"Kowalski Metaloplastyka\"")
        enterSlug("nieznany")
        Screen.waitFor(root) { "\"Nie znaleziono zakładu o adresie: nieznany\"" in it && "Spróbuj ponownie" in it }
        // With the backend stopped, the connection error text itself must reach the screen,
        // together with a retry.
        backend.stop()
        enterSlug("kowalski")
        Screen.waitFor(root) { "Failed to connect" in it && "Spróbuj ponownie" in it }
    }

    @Test
    fun configuratorLinkLoadsTheServerWorkshop() {
        BackendConfig.baseUrl = backend.start().baseUrl
        open("/z/kowalski")
        shows("Konfigurator: Kowalski Metaloplastyka")
    }
}
