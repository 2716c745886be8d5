/*
 * Renders the app's main content area by choosing one screen from the shared screen state and
 * wiring it to shared workshop, preset, session and status states. AppNavContent pads the area and
 * cross-fades to AppDestinationContent whenever screen.value changes, and that function builds the
 * callbacks for the active screen. Navigation works by writing screen.value, either through
 * StateUpdateAction instances or by direct assignment. Workshop loading runs
 * loadWorkshopCoroutine2 in the supplied scope, updating the loading, error and workshop states
 * that the dashboard, configurator and admin screens read.
 */
package app.ui.cad

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.auth.SupabaseAuthRepository as AuthRepository
import app.cad.ui.AiCatalogScreen
import app.auth.CatalogRemoteSource
import app.cad.ui.WorkshopPriceScreen
import app.cad.ui2.WorkspaceScreen
import store.DemoDataStore
import app.ui.admin.AdminPanelScreen
import app.ui.cadpro.CadProScreen
import app.ui.configurator.ConfiguratorUi
import app.ui.dashboard.renderDashboardScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.lanbetix.app.data.model.ConfiguratorPreset
import pl.lanbetix.app.data.model.SupabaseSession
import pl.lanbetix.app.data.model.Workshop

/** Scaffold body: cross-fades between the app screens selected by [screen]. */
@Composable
internal fun AppNavContent(
    innerPadding: PaddingValues,
    screen: MutableState<AppScreen>,
    authRepository: AuthRepository,
    workshopId: MutableState<String>,
    scope: CoroutineScope,
    requestRepository: CatalogRemoteSource,
    onAccountAction: () -> Unit,
    onMessage: (String) -> Unit,
    demoDataStore: DemoDataStore,
    workshop: MutableState<Workshop?>,
    recentItems: MutableState<List<Any?>>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    snackbarHostState: SnackbarHostState,
    selectedPreset: MutableState<ConfiguratorPreset?>,
    session: MutableState<SupabaseSession?>,
) {
    // The inner padding is applied once here, so every destination lays out inside the scaffold's
    // bars.
    Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        // Crossfade keys its content on screen.value. The lambda receives the destination being
        // drawn, which can be the outgoing one during the 180 ms fade, so it is passed on
        // explicitly instead of rereading screen.value.
        Crossfade(targetState = screen.value, animationSpec = tween(180), label = "app_nav") { activeDest ->
            AppDestinationContent(
                activeDest,
                screen,
                authRepository,
                workshopId,
                scope,
                requestRepository,
                onAccountAction,
                onMessage,
                demoDataStore,
                workshop,
                recentItems,
                loading,
                error,
                snackbarHostState,
                selectedPreset,
                session,
            )
        }
    }
}

/**
 * Builds the callbacks the active destination needs and calls its screen composable. All states
 * are shared by reference, so a write made on one screen is visible after navigating to another.
 */
@Composable
private fun AppDestinationContent(
    activeDest: AppScreen,
    screen: MutableState<AppScreen>,
    authRepository: AuthRepository,
    workshopId: MutableState<String>,
    scope: CoroutineScope,
    requestRepository: CatalogRemoteSource,
    onAccountAction: () -> Unit,
    onMessage: (String) -> Unit,
    demoDataStore: DemoDataStore,
    workshop: MutableState<Workshop?>,
    recentItems: MutableState<List<Any?>>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    snackbarHostState: SnackbarHostState,
    selectedPreset: MutableState<ConfiguratorPreset?>,
    session: MutableState<SupabaseSession?>,
) {
    // These casts let StateUpdateAction, which takes MutableState<Any?>, write to the typed
    // states. Only kinds that store an AppScreen, or null for the preset, are used with them,
    // which keeps each state's values of the right type.
    @Suppress("UNCHECKED_CAST")
    val screenState = screen as MutableState<Any?>
    @Suppress("UNCHECKED_CAST")
    val presetState = selectedPreset as MutableState<Any?>
    when (activeDest) {
        AppScreen.HOME -> {
            // remember, keyed on workshopId, scope and requestRepository, keeps the same lambda
            // across recompositions. Entering an id first stores it in workshopId and then
            // launches a load for that same id.
            val onWorkshopIdEntered: (String) -> Unit = remember(workshopId, scope, requestRepository) {
                { id ->
                    workshopId.value = id
                    scope.launch {
                        loadWorkshopCoroutine2(requestRepository, id, loading, error, workshop, snackbarHostState)
                    }
                }
            }
            // Each dashboard button gets its own StateUpdateAction whose kind selects the target
            // screen; for example, kind 2 sets screen to CONFIGURATOR.
            val onConfigurator = remember(screenState) { StateUpdateAction(screenState, 2) }
            val onQstal = remember(screenState) { StateUpdateAction(screenState, 3) }
            val onCad = remember(screenState) { StateUpdateAction(screenState, 4) }
            val onCadPro = remember(screenState) { StateUpdateAction(screenState, 5) }
            val onAdmin = remember(screenState) { StateUpdateAction(screenState, 6) }
            val onAiCatalog = remember(screenState) { StateUpdateAction(screenState, 7) }
            renderDashboardScreen(
                workshopId.value,
                workshop.value,
                recentItems.value,
                loading.value,
                error.value,
                authRepository,
                onWorkshopIdEntered,
                onAccountAction,
                onConfigurator,
                onQstal,
                onCad,
                onCadPro,
                onAdmin,
                onAiCatalog,
            )
        }
        AppScreen.CONFIGURATOR -> {
            // Reload reads workshopId.value when it is invoked, not when it is remembered, so it
            // fetches whatever id is stored at that moment.
            val onReload: () -> Unit = remember(workshopId, scope, requestRepository) {
                {
                    scope.launch {
                        loadWorkshopCoroutine2(requestRepository, workshopId.value, loading, error, workshop, snackbarHostState)
                    }
                }
            }
            // Kind 0 sets selectedPreset to null.
            val onClearPreset = remember { StateUpdateAction(presetState, 0) }
            ConfiguratorUi(
                workshopId.value,
                workshop.value,
                error.value,
                onReload,
                selectedPreset.value as ConfiguratorPreset?,
                onClearPreset,
                requestRepository,
                onMessage,
            )
        }
        AppScreen.QSTAL -> WorkshopPriceScreen(workshop.value, requestRepository, onMessage)
        // The CAD and CAD Pro screens get the session's userEmail, or null when there is no
        // session.
        AppScreen.CAD -> WorkspaceScreen(requestRepository, session.value?.userEmail, onAccountAction, onMessage)
        AppScreen.CADPRO -> CadProScreen(session.value?.userEmail, onAccountAction, onMessage)
        AppScreen.ADMIN -> {
            val onReload: () -> Unit = remember(workshopId, scope, requestRepository) {
                {
                    scope.launch {
                        loadWorkshopCoroutine2(requestRepository, workshopId.value, loading, error, workshop, snackbarHostState)
                    }
                }
            }
            // Admin edits are written back into the shared workshop state, so other screens see
            // them without a reload.
            val onWorkshopUpdated: (Workshop) -> Unit = remember(workshop) { { updated -> workshop.value = updated } }
            AdminPanelScreen(
                workshopId.value,
                workshop.value,
                error.value,
                onReload,
                requestRepository,
                authRepository,
                demoDataStore,
                onWorkshopUpdated,
                onAccountAction,
                onMessage,
            )
        }
        AppScreen.AI_CATALOG -> {
            val onHome = remember(screenState) { StateUpdateAction(screenState, 1) }
            // Picking a preset stores it first and then switches to the configurator, which reads
            // it as selectedPreset.
            val onPresetPicked: (ConfiguratorPreset) -> Unit = remember(screenState) {
                { preset ->
                    selectedPreset.value = preset
                    screen.value = AppScreen.CONFIGURATOR
                }
            }
            AiCatalogScreen(requestRepository, onHome, onPresetPicked)
        }
    }
}
