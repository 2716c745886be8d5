// What the job tests share: MainActivity under Robolectric, opened with a link and driven through
// host.Screen, against the backend stand-in (started for each test unless a class does without).
package pl.lanbetix.app

import android.content.Intent
import android.net.Uri
import app.auth.BackendConfig
import app.auth.CatalogRemoteSource
import app.auth.SupabaseAuthRepository
import backend.LocalBackend
import host.Screen
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import store.DemoDataStore

abstract class JobsTest(private val serverUp: Boolean = true) {
    protected var controller: ActivityController<MainActivity>? = null
    protected val root get() = Screen.root(controller!!.get())
    protected val backend = LocalBackend()
    protected val app = RuntimeEnvironment.getApplication()
    protected val json = Json { ignoreUnknownKeys = true }

    /** Nothing listens on port 9, so without a started backend every request fails at once. */
    @Before
    fun startBackend() {
        BackendConfig.baseUrl = if (serverUp) backend.start().baseUrl else "http://127.0.0.1:9"
    }

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        backend.stop()
    }

    protected fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.railshop.example$path"))

    /** Opens MainActivity with [intent], closing the one opened before. */
    protected fun start(intent: Intent = Intent(Intent.ACTION_MAIN)) {
        controller?.pause()?.stop()?.destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    protected fun open(path: String) = start(link(path))

    protected fun shows(text: String) = Screen.waitFor(root) { text in it }

    /** A tap, and the screen updated as a person would see it before the next one. */
    protected fun tap(text: String) {
        Screen.tap(root, text)
        Screen.settle()
    }

    protected fun type(label: String, value: String) {
        Screen.type(root, label, value)
        Screen.settle()
    }

    /** The app's catalog source on its own connection, to read what the backend stored. */
    protected fun repository(auth: SupabaseAuthRepository = SupabaseAuthRepository(app, OkHttpClient(), json)) =
        CatalogRemoteSource(OkHttpClient(), json, auth, DemoDataStore(app, json))

    /** Runs [block] off the main thread while the main looper keeps going (the session hops to Main). */
    protected fun <T> onWorker(block: suspend () -> T): T {
        var result: Result<T>? = null
        val worker = thread { result = runCatching { runBlocking { block() } } }
        while (worker.isAlive) Screen.settle(50)
        return result!!.getOrThrow()
    }
}
