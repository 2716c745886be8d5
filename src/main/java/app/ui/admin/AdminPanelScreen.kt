/*
 * The workshop's admin panel (AppScreen.ADMIN), composed of the decompiled pieces: the demo
 * workshop shows its demo card (DemoCardContent) and needs no account; any other workshop needs a
 * signed-in member, checked by WorkshopSyncJob (hasWorkshopAccess), else the panel sign-in
 * (WorkshopLoginContent) or the no-access card with sign-out (ScreenContent kind 1) shows. A member sees the
 * inquiries grouped by bundle, newest first (QuoteSummaryContent), the AI project requests
 * (CartItemsContent), the members (WorkshopMembersContent) and the price list with the supplier
 * price import (ProfilePricesContent, PriceSectionContent, WorkshopSaveLauncher). Every state is keyed on the slug and the workshop's id, so another
 * workshop never shows the one shown before.
 */
package app.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.CatalogRemoteSource
import app.auth.SupabaseAuthRepository
import app.cad.ui.CartItemsContent
import app.cad.ui.DemoCardContent
import app.cad.ui.FinishPricesSection
import app.cad.ui.PriceFieldsContent
import app.cad.ui.PriceSectionContent
import app.cad.ui.PricingScreen
import app.cad.ui.ProfilePricesContent
import app.cad.ui.QuoteSummaryContent
import app.cad.ui.WorkshopSaveLauncher
import app.cad.ui.WorkshopLoginContent
import app.cad.ui.WorkshopLoginMode
import app.cad.ui.WorkshopMembersContent
import app.cad.ui.WorkshopSyncJob
import app.ui.cad.ScreenContent
import app.ui.dashboard.SecondaryButton
import app.ui.dashboard.renderActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.lanbetix.app.data.model.AiProjectRequest
import pl.lanbetix.app.data.model.ConfiguratorRequest
import pl.lanbetix.app.data.model.RequestStatus
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.data.model.WorkshopMember
import store.DemoDataStore
import theme.AppColors

@Composable
fun AdminPanelScreen(
    workshopId: String,
    workshop: Workshop?,
    error: String?,
    onReload: () -> Unit,
    repository: CatalogRemoteSource,
    auth: SupabaseAuthRepository,
    demoDataStore: DemoDataStore,
    onWorkshopUpdated: (Workshop) -> Unit,
    onAccount: () -> Unit,
    onMessage: (String) -> Unit,
) {
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Panel zakładu: ${workshop?.name ?: workshopId}", color = AppColors.TextPrimary, fontSize = 20.sp)
        if (workshop == null) {
            if (error != null) Text(error, color = AppColors.TextSecondary, fontSize = 13.sp)
            SecondaryButton("Spróbuj ponownie", onReload)
        } else {
            key(workshopId, workshop.id) {
                WorkshopPanel(workshopId, workshop, repository, auth, demoDataStore, onWorkshopUpdated, onAccount, onMessage)
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun androidx.compose.foundation.layout.ColumnScope.WorkshopPanel(
    slug: String,
    workshop: Workshop,
    repository: CatalogRemoteSource,
    auth: SupabaseAuthRepository,
    demoDataStore: DemoDataStore,
    onWorkshopUpdated: (Workshop) -> Unit,
    onAccount: () -> Unit,
    onMessage: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val isDemo = slug == "demo"
    val session = auth.sessionState.value
    // reloadWorkshop's four states, in its one order.
    val loading = remember { mutableStateOf(false) }
    val loadError = remember { mutableStateOf<String?>(null) }
    val requests = remember { mutableStateOf<List<ConfiguratorRequest>>(emptyList()) }
    val members = remember { mutableStateOf<List<WorkshopMember>>(emptyList()) }
    val hasAccess = remember { mutableStateOf(false) }
    val checking = remember { mutableStateOf(false) }
    val aiRequests = remember { mutableStateOf<Any?>(emptyList<AiProjectRequest>()) }
    val selectedAiRequest = remember { mutableStateOf<Any?>(null) }

    // The demo workshop is synced without a check (WorkshopSyncJob's demo path); any other
    // one once a session exists and the session's user is a member.
    LaunchedEffect(session?.userId) {
        scope.launch(
            block = WorkshopSyncJob(
                workshop, isDemo, repository, slug, hasAccess, scope, loading, loadError, requests, members,
                auth.sessionState, checking, null,
            ) as suspend CoroutineScope.() -> Unit,
        )
    }
    LaunchedEffect(hasAccess.value, requests.value) {
        if (hasAccess.value) repository.getWorkshopPriceEntries(slug, workshop.id).onSuccess { aiRequests.value = it }
    }

    when {
        isDemo -> DemoCardContent(demoDataStore, loading, loadError, requests, members, repository, onMessage, onWorkshopUpdated, scope, slug, workshop)
        session == null -> {
            val login = remember {
                WorkshopLoginContent(
                    onAccount, scope, auth, onMessage, context, slug == "qstal", workshop,
                    mutableStateOf(WorkshopLoginMode.PASSWORD), mutableStateOf(""), mutableStateOf(false),
                    mutableStateOf(""), mutableStateOf(false), mutableStateOf(""),
                )
            }
            with(login) { content() }
            return
        }
        checking.value -> {
            Text("Sprawdzanie dostępu...", color = AppColors.TextSecondary, fontSize = 13.sp)
            return
        }
        !hasAccess.value -> {
            remember(workshop, scope, auth) { ScreenContent(workshop, scope, auth, auth.sessionState) }(this, currentComposer, 0)
            return
        }
        else -> Text("Zalogowano: ${session.userEmail}", color = AppColors.TextSecondary, fontSize = 12.sp)
    }
    // The header's refresh and, but for the demo workshop, sign-out.
    remember(workshop, scope, repository, slug, isDemo, auth) {
        PricingScreen(workshop, scope, repository, slug, isDemo, auth, loading, loadError, requests, members)
    }(currentComposer, 0)
    loadError.value?.let { Text(it, color = AppColors.TextSecondary, fontSize = 12.sp) }

    // The inbox: one card per bundle (a request without one is its own), newest first.
    val groups = requests.value.sortedByDescending { it.createdAt }.groupBy { it.bundleId ?: it.id }
    Text("Zapytania (${groups.size})", color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    if (groups.isEmpty()) Text("Brak zapytań.", color = AppColors.TextSecondary, fontSize = 13.sp)
    for ((groupId, group) in groups) {
        key(groupId) {
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                QuoteSummaryContent(
                    group, group.first(),
                    group.sumOf { it.estimatedPriceMin ?: 0.0 }.toInt(), group.sumOf { it.estimatedPriceMax ?: 0.0 }.toInt(),
                    context, workshop, RequestStatus.fromDb(group.first().status), onMessage, scope, repository, slug,
                    ArrayList(group.map { it.id }), loading, loadError, requests, members,
                )
            }
        }
    }

    Text("Projekty AI", color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    if ((aiRequests.value as List<*>).isEmpty()) Text("Brak projektów AI.", color = AppColors.TextSecondary, fontSize = 13.sp)
    CartItemsContent(aiRequests, selectedAiRequest, 0)()

    Text("Dostęp do panelu", color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val inviteEmail = remember { mutableStateOf("") }
    WorkshopMembersContent(scope, repository, slug, workshop, onMessage, members, loading, loadError, requests, inviteEmail)

    Text("Cennik", color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    PriceList(slug, workshop, repository, scope, onWorkshopUpdated, onMessage)

}

/**
 * The price list: the workshop's contact and base prices (PriceFieldsContent), the supplier price
 * import and the fields of the steel and inox profile prices (ProfilePricesContent) and of the
 * aluminium and bar prices (PriceSectionContent), the finish, glass and wall thickness prices
 * (FinishPricesSection), and the save of the whole list (WorkshopSaveLauncher). Every field the
 * save sends is seeded from the workshop, again whenever the workshop changes (a save or an
 * import).
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun PriceList(
    slug: String,
    workshop: Workshop,
    repository: CatalogRemoteSource,
    scope: CoroutineScope,
    onWorkshopUpdated: (Workshop) -> Unit,
    onMessage: (String) -> Unit,
) {
    val importing = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    val texts = remember(workshop) {
        with(workshop) {
            listOf(
                name, contactEmail, contactPhone, websiteUrl, priceSteelBlack, priceSteelInox, priceAluminum, laborPricePerMb,
                marginPercent, gatePricePerMb, gateSlidingMultiplier, gateAutomationPrice,
            ).map { mutableStateOf(it?.toString().orEmpty()) }
        }
    }
    val maps = remember(workshop) {
        with(workshop) {
            listOf(
                readFillConfig().factors, numericProfilePrices(), aluminumProfilePrices, stainlessProfilePrices, barPrices,
                finishPrices, glassPrices,
            ).map { prices -> mutableStateMapOf<String, String>().apply { prices.forEach { (k, v) -> put(k, v.toString()) } } }
        }
    }
    val onMaterialChanged = onWorkshopUpdated as (Any?) -> Unit
    val onPriceChanged = onMessage as (Any?) -> Unit
    remember(texts) {
        val t = texts.map { it as O.a0_2<*> }
        PriceFieldsContent(t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7], t[8], t[9], t[10], t[11])
    }.invoke(currentComposer, 0)
    ProfilePricesContent(scope, repository, slug, workshop, onWorkshopUpdated, onMessage, importing, maps[1], 0).Content()
    ProfilePricesContent(scope, repository, slug, workshop, onWorkshopUpdated, onMessage, importing, maps[3], 1).Content()
    PriceSectionContent(false, scope, repository, slug, workshop, onMaterialChanged, onPriceChanged, maps[2], importing, 0)(currentComposer, 0)
    PriceSectionContent(false, scope, repository, slug, workshop, onMaterialChanged, onPriceChanged, maps[4], importing, 1)(currentComposer, 0)
    remember(maps) { FinishPricesSection(maps[0], maps[5], maps[6]) }.invoke(currentComposer, 0)
    val onSave = remember(workshop, texts, maps) {
        WorkshopSaveLauncher(
            scope, workshop, repository, slug, saving, maps[0], maps[1], maps[2], maps[3], maps[4], maps[5], maps[6],
            texts[0], texts[1], texts[2], texts[3], texts[4], texts[5], texts[6], texts[7], texts[8], texts[9], texts[10], texts[11],
            onWorkshopUpdated, onMessage,
        )
    }
    renderActionButton("Zapisz cennik", onSave, Modifier.fillMaxWidth(), loading = saving.value)
}
