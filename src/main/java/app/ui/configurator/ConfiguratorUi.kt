/*
 * ConfiguratorUi holds the app's shell and the navigation tabs; the decompiled code calls them as
 * ConfiguratorUi.X (Java statics and Kotlin object members). ConfiguratorScreen is what AppRoot
 * shows: it keeps the shared states, seeded from the activity's routed values and seeded again
 * when a new link changes them, loads the routed workshop and the list of workshops, shows
 * messages in a snackbar, and holds either the account screen or AppNavContent in a Scaffold
 * whose top bar holds the navigation tabs away from the dashboard.
 * The function ConfiguratorUi(...) is the configurator screen.
 */
package app.ui.configurator

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.CatalogRemoteSource
import app.auth.SupabaseAuthRepository
import app.cad.ui.WorkspaceType
import app.ui.cad.ActionLambda
import app.ui.cad.AppNavContent
import app.ui.cad.AppScreen
import app.ui.cad.DividerContent
import app.ui.cad.ListLoadContinuation
import app.ui.cad.ScreenContent
import app.ui.cad.SessionEmailContinuation
import app.ui.cad.loadWorkshopCoroutine2
import app.ui.dashboard.renderSelectableChip
import app.ui.modals.Pro30AddProductModal
import pl.lanbetix.app.data.model.ConfiguratorPreset
import pl.lanbetix.app.data.model.Workshop
import store.DemoDataStore
import theme.AppColors

object ConfiguratorUi {
    /**
     * The shell. [screen] and [tenantSlug] come from the deep link (HOME and "demo" without one).
     * [workspaceType] and [routeMatched] are the other routed values; AppNavContent's screens
     * don't read them yet.
     */
    @JvmStatic
    @Composable
    fun ConfiguratorScreen(
        screen: AppScreen,
        tenantSlug: String,
        workspaceType: WorkspaceType,
        routeMatched: Boolean,
        catalog: CatalogRemoteSource,
        auth: SupabaseAuthRepository,
        store: DemoDataStore,
    ) {
        val screenState = remember(screen) { mutableStateOf(screen) }
        val workshopId = remember(tenantSlug) { mutableStateOf(tenantSlug) }
        val workshop = remember { mutableStateOf<Workshop?>(null) }
        val recentItems = remember { mutableStateOf<List<Any?>>(emptyList()) }
        val loading = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<String?>(null) }
        val selectedPreset = remember { mutableStateOf<ConfiguratorPreset?>(null) }
        val showAccount = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }
        val onMessage = remember(scope, snackbarHostState) { ActionLambda(0, scope, snackbarHostState) }
        val onAccountAction = remember { { showAccount.value = true } }
        val closeAccount = remember { { showAccount.value = false } }

        // A failed list load leaves the list empty.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(catalog) { ListLoadContinuation(catalog, recentItems as MutableState<List<*>>)(this) }
        LaunchedEffect(auth.errorMessage.value, auth.noticeMessage.value) {
            SessionEmailContinuation(snackbarHostState, auth, auth.errorMessage, auth.noticeMessage)(this)
        }
        LaunchedEffect(tenantSlug) { loadWorkshopCoroutine2(catalog, tenantSlug, loading, error, workshop, snackbarHostState) }

        Scaffold(
            topBar = {
                if (screenState.value != AppScreen.HOME || showAccount.value) {
                    navigationTabs(AppScreen.entries, screenState.value) { selected ->
                        showAccount.value = false
                        screenState.value = selected
                    }
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState, snackbar = DividerContent) },
            containerColor = AppColors.Background,
        ) { innerPadding ->
            if (showAccount.value) {
                // The account screen in a padded box; closing it clears showAccount.
                val accountClosed = remember { mutableStateOf(false) }
                remember(auth) { ScreenContent(auth, accountClosed, onMessage, showAccount) }(innerPadding, currentComposer, 0)
            } else {
                AppNavContent(
                    innerPadding, screenState, auth, workshopId, scope, catalog, onAccountAction, onMessage, store, workshop,
                    recentItems, loading, error, snackbarHostState, selectedPreset, auth.sessionState,
                )
            }
        }
    }

    /** One chip per screen in [tabs], the [current] one selected; a tap hands its screen to [onSelect]. */
    @JvmStatic
    @Composable
    fun navigationTabs(tabs: List<*>, current: AppScreen, onSelect: (AppScreen) -> Unit) {
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for (tab in tabs.filterIsInstance<AppScreen>()) {
                renderSelectableChip(tab.label, tab == current, remember(tab, onSelect) { { onSelect(tab) } })
            }
        }
    }

    /** Icons of the configurator's contact step. */
    @JvmStatic
    fun checkCircleIcon(): ImageVector = Icons.Filled.CheckCircle

    @JvmStatic
    fun pictureAsPdfIcon(): ImageVector = Icons.Filled.PictureAsPdf

    @JvmStatic
    fun sendIcon(): ImageVector = Icons.Filled.Send
}

/** The configurator screen. A later issue builds it; for now it shows its title. */
@Composable
fun ConfiguratorUi(
    workshopId: String,
    workshop: Workshop?,
    error: String?,
    onReload: () -> Unit,
    preset: ConfiguratorPreset?,
    onClearPreset: () -> Unit,
    repository: CatalogRemoteSource,
    onMessage: (String) -> Unit,
) {
    Text("Konfigurator: ${workshop?.name ?: workshopId}", Modifier.padding(16.dp), color = AppColors.TextPrimary, fontSize = 20.sp)
}
