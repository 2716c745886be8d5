/*
 * Builds the shared clients, auth repository, data store and catalog source in onCreate, then
 * routes deep links into the screen, tenant slug and workspace fields. handleIntent runs for the
 * launch intent and for each later one from onNewIntent, so a link can switch the shown screen
 * while the activity lives. Custom-scheme or /android-auth links stop after launching the
 * callback, but web links with auth parameters still fall through to path routing.
 */
package pl.lanbetix.app

import L1.c_2
import O.U_2
import O.d_2
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import app.auth.CatalogRemoteSource
import app.auth.SupabaseAuthRepository
import app.cad.ui.WorkspaceType
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.ui.cad.AppScreen
import store.DemoDataStore
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Root activity hosting the Jetpack Compose UI.
 *
 * Handles deep links: authentication callbacks go to [processAuthCallback],
 * other paths select the screen to show.
 */
class MainActivity : ComponentActivity() {

    val json = Json(builderAction = c_2(2))

    val httpClient = OkHttpClient.Builder().apply {
        connectTimeout(20, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
    }.build()
    /**
     * These are set in onCreate before handleIntent or setContent, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authManager: SupabaseAuthRepository
    lateinit var repository: CatalogRemoteSource
    lateinit var sessionStore: DemoDataStore
    /**
     * These defaults stay until a path matches; handleIntent writes them through value, and
     * AppRoot gets the activity to read them.
     */
    val screen = d_2.K(AppScreen.HOME, U_2.j)
    val tenantSlug = d_2.K("demo", U_2.j)
    val workspaceType = d_2.K(WorkspaceType.WORKSPACE, U_2.j)
    /**
     * This is set true on any matched route and never reset here, so a later unmatched link keeps
     * the earlier screen.
     */
    val routeMatched = d_2.K(false, U_2.j)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dark system bars drawn edge to edge
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(android.graphics.Color.parseColor("#161412")),
            navigationBarStyle = SystemBarStyle.dark(android.graphics.Color.parseColor("#211B16")),
        )

        // The catalog source takes the auth repository and data store, so both must be built
        // first.
        authManager = SupabaseAuthRepository(applicationContext, httpClient, json)
        sessionStore = DemoDataStore(applicationContext, json)
        repository = CatalogRemoteSource(httpClient, json, authManager, sessionStore)
        // The stored session is refreshed when it is about to expire.
        lifecycleScope.launch { authManager.sync() }

        // This runs before setContent so the first composition already sees the routed screen.
        handleIntent(intent)

        setContent { AppRoot(activity = this) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        val data = intent?.data ?: return
        val lowerPath = data.path.orEmpty().lowercase()
        val isAuthDeepLink = (data.scheme == "lanbetix" && data.host == "auth-callback") ||
            lowerPath.startsWith("/android-auth") ||
            !data.getQueryParameter("code").isNullOrBlank() ||
            !data.getQueryParameter("error").isNullOrBlank() ||
            data.fragment?.contains("access_token=") == true ||
            data.fragment?.contains("error=") == true

        if (isAuthDeepLink) {
            lifecycleScope.launch {
                processAuthCallback(activity = this@MainActivity, intent = intent)
            }
            // A link like /z/shop?code=x both runs the callback and opens the configurator.
            if (data.scheme == "lanbetix" || lowerPath.startsWith("/android-auth")) {
                return
            }
        }

        // This check comes before the general /z/ branch, which would otherwise give slug "qstal"
        // with the configurator.
        if (lowerPath.startsWith("/z/qstal")) {
            routeMatched.value = true
            tenantSlug.value = "qstal"
            screen.value = AppScreen.QSTAL
            return
        }

        if (lowerPath.startsWith("/z/")) {
            routeMatched.value = true
            // For /z/acme/step the slug is "acme". For "/z/" alone it is blank and becomes "demo".
            // Slugs come from the lowercased path.
            val slug = lowerPath.substringAfter("/z/").substringBefore("/").ifBlank { "demo" }
            tenantSlug.value = slug
            screen.value = AppScreen.CONFIGURATOR
            return
        }

        if (lowerPath.startsWith("/admin/")) {
            routeMatched.value = true
            val slug = lowerPath.substringAfter("/admin/").substringBefore("/").ifBlank { "demo" }
            tenantSlug.value = slug
            screen.value = AppScreen.ADMIN
            return
        }

        // This check comes before /cad, because "/cadpro" also starts with "/cad".
        if (lowerPath.startsWith("/cadpro")) {
            routeMatched.value = true
            workspaceType.value = WorkspaceType.CADPRO
            screen.value = AppScreen.CADPRO
            return
        }

        if (lowerPath.startsWith("/cad")) {
            routeMatched.value = true
            workspaceType.value = WorkspaceType.WORKSPACE
            screen.value = AppScreen.CAD
            return
        }

        if (lowerPath.startsWith("/ai-catalog")) {
            routeMatched.value = true
            screen.value = AppScreen.AI_CATALOG
            return
        }
    }
}
