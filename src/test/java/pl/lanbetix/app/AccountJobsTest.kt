// The accounts: sign-up with the mailed code, password sign-in, the e-mail login code,
// the reset mail, Google through the browser (PKCE), sign-out, the legal links and the deletion
// mail, the session kept, and the shell's session check (a session from a sign-in link closes the
// account screen); MainActivity under Robolectric against the backend stand-in.
package pl.lanbetix.app

import android.content.Intent
import android.net.Uri
import app.auth.BackendConfig
import host.Screen
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/**
 * The tests drive MainActivity through the root, controller and backend that JobsTest provides,
 * and through its start, tap, type and shows helpers. The backend's log records both the requests
 * it served and the mails it sent.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : JobsTest() {
    /** The last code the backend "mailed" to [email] for [purpose], read from its log. */
    private fun mailedCode(email: String, purpose: String): String {
        // Waits until the mail line appears in the log, then takes the last matching line so that
        // a resent code wins. The code is that line's last six characters.
        Screen.waitFor(root) { backend.log.any { it.startsWith("mail to $email: $purpose code") } }
        return backend.log.last { it.startsWith("mail to $email: $purpose code") }.takeLast(6)
    }

    /**
     * This is a plain substring count, so a path given with its status, as in "POST
     * /auth/v1/logout -> 204", counts only those replies.
     */
    private fun requests(path: String) = backend.log.count { path in it }

    /**
     * Each call takes the next started intent off Robolectric's queue, so the calls must follow
     * the order in which the app started the intents.
     */
    private fun startedIntent(): Intent? = Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun openAccount() {
        start()
        // A quoted "Konto" in the dump means a signed-in dashboard. Otherwise the sign-up button
        // opens the same account screen.
        tap(if ("\"Konto\"" in Screen.dump(root)) "Konto" else "Załóż konto")
        shows("Konto i prywatność")
    }

    private fun signInWithPassword(email: String, password: String) {
        tap("Logowanie")
        type("Adres e-mail", email)
        type("Hasło", password)
        tap("Zaloguj się")
    }

    private fun fillRegistration(email: String, password: String, confirm: String) {
        type("Imię i nazwisko lub nazwa zakładu", "Ewa Nowa")
        type("Adres e-mail *", email)
        type("Hasło (min. 8 znaków) *", password)
        type("Powtórz hasło *", confirm)
    }

    @Test
    fun registersWithTheMailedCodeAndIsSignedIn() {
        openAccount()
        // The register button stays disabled without an e-mail; mismatched passwords say so.
        fillRegistration("", "sekret123", "sekret123")
        tap("Akceptuję Regulamin")
        // The dump lists the disabled state just before the label, so this matches only while the
        // register button is disabled.
        check("[button, disabled]\n  \"Załóż darmowe konto\"" in Screen.dump(root)) { Screen.dump(root) }
        fillRegistration("ewa@nowa.example", "sekret123", "inne1234")
        tap("Załóż darmowe konto")
        shows("Hasła muszą być identyczne.")
        // No signup request has been sent yet, so the password mismatch is caught in the app
        // before any request.
        assertEquals(0, requests("/auth/v1/signup"))

        // An address the server can't read: its message shows and no account is made.
        type("Adres e-mail *", "ewa-nowa.example")
        type("Powtórz hasło *", "sekret123")
        tap("Załóż darmowe konto")
        // This address does reach the server, and the server's English message is shown unchanged.
        shows("Unable to validate email address: invalid format")
        type("Adres e-mail *", "ewa@nowa.example")
        tap("Załóż darmowe konto")
        shows("Potwierdź adres e-mail")
        // The code read from the log is typed in, and confirming it signs the new account in with
        // no separate password step.
        type("6-cyfrowy kod aktywacyjny", mailedCode("ewa@nowa.example", "signup"))
        tap("Potwierdź i otwórz CAD")
        // Signed in, the account screen closes and the dashboard offers the account.
        shows("\"Konto\"")
        assertEquals("ewa@nowa.example", controller!!.get().authManager.sessionState.value?.userEmail)
    }

    @Test
    fun signsInWithPasswordAndShowsTheServersErrorForAWrongOne() {
        openAccount()
        signInWithPassword("jan.kowalski@kowalski.example", "zle-haslo")
        // The server's message is shown unchanged. Only the password is retyped, so the e-mail
        // field keeps its earlier text.
        shows("Invalid login credentials")
        type("Hasło", "kowalski123")
        tap("Zaloguj się")
        shows("Zalogowano jako jan.kowalski@kowalski.example")
        shows("\"Konto\"")
    }

    @Test
    fun signsInWithTheEmailedLoginCode() {
        openAccount()
        tap("Logowanie")
        tap("Kod e-mail")
        type("E-mail", "piotr.zielinski@poczta.example")
        tap("Wyślij kod")
        shows("Wysłano kod logowania na piotr.zielinski@poczta.example")
        val code = mailedCode("piotr.zielinski@poczta.example", "login")
        // Picks a code that can't match: 111111 when the mailed code is 000000, and 000000
        // otherwise, so the failure never passes by chance.
        type("6-cyfrowy kod z e-maila", if (code == "000000") "111111" else "000000")
        tap("Zaloguj")
        shows("Token has expired or is invalid")
        type("6-cyfrowy kod z e-maila", code)
        tap("Zaloguj")
        shows("\"Konto\"")
        assertEquals("piotr.zielinski@poczta.example", controller!!.get().authManager.sessionState.value?.userEmail)
    }

    @Test
    fun sendsTheResetMail() {
        openAccount()
        tap("Logowanie")
        type("Adres e-mail", "anna.nowak@qstal.example")
        tap("Nie pamiętasz hasła? Wyślij reset")
        shows("Wysłano link resetujący hasło na anna.nowak@qstal.example.")
        mailedCode("anna.nowak@qstal.example", "recovery")
    }

    @Test
    fun googleWithoutAnAccountSignsInThroughTheBrowser() {
        openAccount()
        tap("Logowanie")
        tap("Google")
        tap("Kontynuuj z Google")
        // With no Google account on the device, the OAuth button is the way on. It opens the
        // backend's authorize URL in the browser, with the app's callback scheme as redirect_to.
        shows("Brak konta Google na tym urządzeniu")
        tap("OAuth (Chrome)")
        val browser = startedIntent()!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val authorize = browser.data!!
        assertTrue(authorize.toString(), authorize.toString().startsWith("${backend.baseUrl}/auth/v1/authorize?provider=google"))
        assertEquals("lanbetix://auth-callback", authorize.getQueryParameter("redirect_to"))

        // The browser: the provider's consent, then the redirect back to the app with the code.
        val consent = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url("$authorize&login_hint=piotr.zielinski@poczta.example").build()).execute()
        // Redirects are not followed, so the Location header holding the app callback and its code
        // is read rather than fetched. login_hint picks the account.
        val callback = consent.use { it.header("Location")!! }
        assertTrue(callback, callback.startsWith("lanbetix://auth-callback?code="))
        // Delivering the callback as a new intent exchanges the code for a session. The same code
        // delivered a second time is refused.
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(callback)))
        shows("Zalogowano jako piotr.zielinski@poczta.example")
        // The code is spent: the same link again is refused.
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(callback)))
        shows("Logowanie nie powiodło się")
    }

    @Test
    fun theCallbackShowsTheProvidersErrorAndTakesTokensFromTheFragment() {
        // The error description arrives URL-encoded and is shown decoded after the failure text.
        // No session is made.
        start(Intent(Intent.ACTION_VIEW, Uri.parse("lanbetix://auth-callback?error=access_denied&error_description=Odmowa+dost%C4%99pu")))
        shows("Logowanie nie powiodło się: Odmowa dostępu")
        assertEquals(null, controller!!.get().authManager.sessionState.value)

        // Tokens of a session the backend issued, handed back in the fragment.
        val reply = OkHttpClient().newCall(
            Request.Builder().url("${backend.baseUrl}/auth/v1/token?grant_type=password").header("apikey", BackendConfig.apiKey)
                .post(okhttp3.RequestBody.create(null, """{"email":"anna.nowak@qstal.example","password":"qstal123"}""")).build(),
        ).execute().use { it.body!!.string() }
        // Only the access token is real; the refresh token and the expiry are arbitrary. The link
        // carries no e-mail, so the address shown must come from the backend for that token.
        val token = Regex("\"access_token\":\"([^\"]+)\"").find(reply)!!.groupValues[1]
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.railshop.example/android-auth#access_token=$token&refresh_token=r&expires_in=3600")))
        shows("Zalogowano jako anna.nowak@qstal.example")
    }

    @Test
    fun guestModeSignOutLegalPagesAndTheDeletionMail() {
        openAccount()
        // Guest mode leaves the account screen without an account.
        tap("Wejdź jako gość")
        // Guest mode closes the account screen, and the dashboard still offers sign-up.
        check("Konto i prywatność" !in Screen.dump(root))
        tap("Załóż konto")
        shows("Konto i prywatność")
        tap("Regulamin usługi")
        // The terms link opens its page in a browser intent. The privacy link is only checked for
        // ACTION_VIEW.
        assertEquals("https://www.shop.example/regulamin", startedIntent()!!.dataString)
        tap("Polityka prywatności")
        assertEquals(Intent.ACTION_VIEW, startedIntent()!!.action)

        signInWithPassword("jan.kowalski@kowalski.example", "kowalski123")
        shows("\"Konto\"")
        tap("Konto")
        shows("Zalogowano: jan.kowalski@kowalski.example")
        tap("Usuń konto (RODO / Google Play)")
        val mail = startedIntent()!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The deletion request is a mailto intent carrying the signed-in address URL-encoded, with
        // @ written as %40.
        assertTrue(mail.dataString!!, mail.dataString!!.startsWith("mailto:") && "jan.kowalski%40kowalski.example" in mail.dataString!!)

        tap("Wyloguj się")
        shows("\"Załóż konto\"")
        // Exactly one successful logout reached the backend, and the session is gone.
        assertEquals(1, requests("POST /auth/v1/logout -> 204"))
        assertEquals(null, controller!!.get().authManager.sessionState.value)
    }

    @Test
    fun workshopPanelSignInByCodeWithTheBrowserAndTheWebPanel() {
        // An admin link opens the workshop panel directly. Both Google buttons end in the same
        // authorize URL opened in the browser.
        start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.railshop.example/admin/kowalski")))
        shows("PANEL ZAKŁADU · KOWALSKI")
        tap("Otwórz panel WWW")
        assertTrue(startedIntent()!!.dataString!!.startsWith("https://www.railshop.example/admin/"))
        tap("Google")
        tap("Zaloguj się przez Google (natywnie)")
        assertTrue(startedIntent()!!.dataString!!.startsWith("${backend.baseUrl}/auth/v1/authorize?provider=google"))
        tap("Logowanie Google PKCE (zakładka Chrome)")
        assertTrue(startedIntent()!!.dataString!!.startsWith("${backend.baseUrl}/auth/v1/authorize?provider=google"))

        // The send button mails the code; the confirm button signs in with it.
        tap("Kod e-mail")
        type("Email (np. biuro@warsztat.example)", "jan.kowalski@kowalski.example")
        tap("Wyślij kod logowania na e-mail")
        val code = mailedCode("jan.kowalski@kowalski.example", "login")
        type("Kod z e-maila", code)
        tap("Potwierdź kod i zaloguj")
        Screen.waitFor(root) { controller!!.get().authManager.sessionState.value != null }
        assertEquals("jan.kowalski@kowalski.example", controller!!.get().authManager.sessionState.value?.userEmail)
        // Sign-in is awaited on the session itself. The count of one OTP request shows that the
        // confirm button verifies the code rather than mailing a new one.
        assertEquals(1, requests("POST /auth/v1/otp"))
    }

    @Test
    fun theStoredSessionIsSignedInAfterTheActivityIsRecreated() {
        openAccount()
        signInWithPassword("jan.kowalski@kowalski.example", "kowalski123")
        shows("\"Konto\"")
        // Both a recreated activity and a fresh start show the signed-in dashboard from the stored
        // session.
        controller!!.recreate()
        shows("\"Konto\"")
        start()
        shows("\"Konto\"")
        assertEquals("jan.kowalski@kowalski.example", controller!!.get().authManager.sessionState.value?.userEmail)
    }

    @Test
    fun anExpiringStoredSessionIsRefreshedAtStartAndARefusedOneEnds() {
        openAccount()
        signInWithPassword("jan.kowalski@kowalski.example", "kowalski123")
        shows("\"Konto\"")
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("lanbetix_auth", 0)
        // Setting expires_at to 1 makes the stored session long expired, which forces a refresh at
        // the next start.
        val expiring = prefs.getString("session", null)!!.replace(Regex("\"expires_at\":\\d+"), "\"expires_at\":1")
        val firstToken = controller!!.get().authManager.sessionState.value!!.accessToken

        // commit writes at once, so the session is on disk before start reads it.
        prefs.edit().putString("session", expiring).commit()
        start()
        Screen.waitFor(root) { requests("grant_type=refresh_token -> 200") == 1 }
        shows("\"Konto\"")
        val refreshed = controller!!.get().authManager.sessionState.value!!
        // A new access token and a later expiry show that the refresh replaced the session.
        assertTrue(refreshed.accessToken != firstToken && refreshed.expiresAtEpochSec > 1)

        // The old refresh token was spent by that refresh: the backend refuses it and the session ends.
        prefs.edit().putString("session", expiring).commit()
        start()
        Screen.waitFor(root) { requests("grant_type=refresh_token -> 400") == 1 }
        shows("\"Załóż konto\"")
        assertEquals(null, prefs.getString("session", null))
    }

    @Test
    fun aSessionFromASignInLinkClosesTheAccountScreen() {
        start()
        // Opens the account screen, then hands it tokens from outside the app, the way a sign-in
        // link would.
        Screen.tap(root, "Załóż konto")
        Screen.waitFor(root) { "Konto i prywatność" in it }

        // Tokens of a session the backend issued, handed back in a sign-in link's fragment.
        val reply = OkHttpClient().newCall(
            Request.Builder().url("${backend.baseUrl}/auth/v1/token?grant_type=password").header("apikey", BackendConfig.apiKey)
                .post("""{"email":"anna.nowak@qstal.example","password":"qstal123"}""".toRequestBody()).build(),
        ).execute().use { it.body!!.string() }
        val token = Regex("\"access_token\":\"([^\"]+)\"").find(reply)!!.groupValues[1]
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.railshop.example/android-auth#access_token=$token&refresh_token=r&expires_in=3600")))

        // Signed in, the dashboard is back with the account button, the account screen gone.
        Screen.waitFor(root) { "\"Konto\"" in it && "Konto i prywatność" !in it }
    }
}
