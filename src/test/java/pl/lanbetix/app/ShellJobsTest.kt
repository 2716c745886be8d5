// The shell's session check: a session that comes from outside the account form (a sign-in link)
// closes the account screen; MainActivity under Robolectric against the backend stand-in.
package pl.lanbetix.app

import android.content.Intent
import android.net.Uri
import app.auth.BackendConfig
import backend.LocalBackend
import host.Screen
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    private var controller: ActivityController<MainActivity>? = null
    private val root get() = Screen.root(controller!!.get())
    private val backend = LocalBackend()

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
    fun aSessionFromASignInLinkClosesTheAccountScreen() {
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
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
