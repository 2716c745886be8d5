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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.CatalogRemoteSource
import app.auth.SupabaseAuthRepository
import app.cad.ui.ApplyPresetCoroutine
import app.cad.ui.CartEntry
import app.cad.ui.CartScreen
import app.cad.ui.CounterAction
import app.cad.ui.FrameOptionsContent
import app.cad.ui.PriceCard
import app.cad.ui.ProductOptionsContent
import app.cad.ui.ProfileFormContent
import app.cad.ui.RailingDimensionFields
import app.cad.ui.RequestFormScreen
import app.cad.ui.RetryButtonContent
import app.cad.ui.WorkspaceType
import app.cad.ui.trimZero
import app.configurator.ConfiguratorUtils
import app.ui.cad.ActionLambda
import app.ui.cad.AppNavContent
import app.ui.cad.AppScreen
import app.ui.cad.CartPanel
import app.ui.cad.AppSnackbar
import app.ui.cad.ListLoadContinuation
import app.ui.cad.ScreenContent
import app.ui.cad.SessionEmailContinuation
import app.ui.cad.LoadWorkshopCoroutine
import app.ui.cad.SessionCheckCoroutine
import app.ui.dashboard.PrimaryButton
import app.ui.dashboard.renderOptionChip
import app.ui.dashboard.renderSelectableChip
import app.ui.modals.Pro30AddProductModal
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.ConfiguratorPreset
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.MaterialType
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.domain.GatePriceInput
import pl.lanbetix.app.domain.PriceInput
import pl.lanbetix.app.domain.PriceResult
import pl.lanbetix.app.domain.PricingEngine
import kotlinx.coroutines.CoroutineScope
import runtime.MutableValue
import store.DemoDataStore
import theme.AppColors

object ConfiguratorUi {
    /** The enter-fullscreen icon of the CAD toolbar (ActionBarLambda; ConfiguratorUtils holds the exit icon). */
    @JvmStatic
    fun fullscreenIcon(): ImageVector = Icons.Filled.Fullscreen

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
        // Keyed on [screen], so a new deep link with another screen throws the old state away and
        // seeds it again. A recomposition with the same screen keeps whatever tab the user picked.
        val screenState = remember(screen) { mutableStateOf(screen) }
        // Keyed on [tenantSlug] like the routed screen. AppNavContent and LoadWorkshopCoroutine
        // both take the state itself, not its value, so either of them can change the id later.
        val workshopId = remember(tenantSlug) { mutableStateOf(tenantSlug) }
        // Keyed like workshopId: a new link's slug never shows the workshop loaded for the last one.
        val workshop = remember(tenantSlug) { mutableStateOf<Workshop?>(null) }
        // Not keyed, so the list survives a new link. ListLoadContinuation fills it once for each
        // catalog instance.
        val recentItems = remember { mutableStateOf<List<Any?>>(emptyList()) }
        // The busy flag and error text (next line) are shared by the first workshop load and by
        // AppNavContent's screens. Whichever load writes last decides what they show.
        val loading = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<String?>(null) }
        // Handed to AppNavContent. The configurator reads it as its preset and clears it through
        // onClearPreset once applied.
        val selectedPreset = remember { mutableStateOf<ConfiguratorPreset?>(null) }
        // Decides between the account screen and AppNavContent below. accountClosed is the
        // companion flag handed to both the session check and ScreenContent.
        val showAccount = remember { mutableStateOf(false) }
        val accountClosed = remember { mutableStateOf(false) }
        // Tied to this composable, so every job launched from it, including snackbar messages sent
        // through onMessage, is cancelled when ConfiguratorScreen leaves the composition.
        val scope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }
        // Keyed on the scope and host so the same lambda instance reaches AppNavContent and
        // ScreenContent across recompositions.
        val onMessage = remember(scope, snackbarHostState) { ActionLambda(0, scope, snackbarHostState) }
        // Remembered without keys. That holds because showAccount is also remembered without keys,
        // so the captured state is never replaced.
        val onAccountAction = remember { { showAccount.value = true } }
        val closeAccount = remember { { showAccount.value = false } }

        // A failed list load leaves the list empty.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(catalog) { ListLoadContinuation(catalog, recentItems as MutableState<List<*>>)(this) }
        // Keyed on both message values, so each new error or notice relaunches the block and
        // cancels the one still running.
        LaunchedEffect(auth.errorMessage.value, auth.noticeMessage.value) {
            SessionEmailContinuation(snackbarHostState, auth, auth.errorMessage, auth.noticeMessage)(this)
        }
        // A session, however it comes (the form, a sign-in link), closes the account screen.
        LaunchedEffect(
            auth.sessionState.value,
            SessionCheckCoroutine(auth.sessionState as MutableValue<*>, showAccount as MutableValue<*>, accountClosed as MutableValue<*>, null)
                as suspend CoroutineScope.() -> Unit,
        )
        // The first load of the routed workshop: the workshop search with the id it holds.
        LaunchedEffect(
            tenantSlug,
            LoadWorkshopCoroutine(
                workshopId as MutableValue<*>, scope, catalog, workshop as MutableValue<*>, loading as MutableValue<*>,
                error as MutableValue<*>, snackbarHostState, null,
            ) as suspend CoroutineScope.() -> Unit,
        )

        // Every branch of the content is laid out with innerPadding, so nothing sits under the tab
        // bar or the snackbar.
        Scaffold(
            topBar = {
                if (screenState.value != AppScreen.HOME || showAccount.value) {
                    // The tab row is hidden only on the dashboard with the account screen closed.
                    // Picking a tab clears showAccount first; otherwise the new screen would stay
                    // behind the account screen, since AppNavContent is composed only when
                    // showAccount is false.
                    navigationTabs(AppScreen.entries, screenState.value) { selected ->
                        showAccount.value = false
                        screenState.value = selected
                    }
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState, snackbar = AppSnackbar) },
            containerColor = AppColors.Background,
        ) { innerPadding ->
            if (showAccount.value) {
                // The account screen in a padded box; closing it clears showAccount.
                remember(auth) { ScreenContent(auth, accountClosed, onMessage, showAccount) }(innerPadding, currentComposer, 0)
            } else {
                // Gets the states themselves rather than their values, so its screens can switch
                // the screen, change the workshop id or set the preset and this shell recomposes.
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
        // Scrolls sideways, so a row of tabs wider than the screen stays reachable instead of
        // being clipped.
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // [tabs] is untyped, so elements that are not AppScreen values are dropped rather than
            // cast.
            for (tab in tabs.filterIsInstance<AppScreen>()) {
                // The click lambda is rebuilt only when the tab or onSelect changes, so an
                // unchanged chip keeps the same callback.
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

/**
 * The configurator screen: six steps (1 product, 2 dimensions, 3 frame, 4 fill, 5 cart, 6 contact)
 * over the states held here. The form keeps millimetres as typed; the price is computed on each
 * composition in centimetres: validateConfiguration, then estimateGatePrice for a gate or
 * estimatePrice otherwise, with the loaded workshop's prices, times the quantity.
 */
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
    // With no workshop nothing can be priced, so only the id and, given an error, the retry button
    // are shown. Returning here, before any remember call below, means the form's states are
    // created only once a workshop is present and are seeded from that workshop's profiles.
    if (workshop == null) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Konfigurator: $workshopId", color = AppColors.TextPrimary, fontSize = 20.sp)
            if (error != null) RetryButtonContent(error, onReload, 1).invoke(currentComposer, 0)
        }
        return
    }
    // The int states are the runtime's O.e0_2, the type the decompiled actions take.
    val step = remember { mutableIntStateOf(1) } as O.e0_2
    // Starts on a railing. Each change of kind reruns the profile check below, and a gate counts
    // only segment A in the length.
    val kind = remember { mutableStateOf(ProductKind.RAILING) }
    // Only for railings does the layout's segments list pick which of segA to segD add up to the
    // length.
    val layout = remember { mutableStateOf(AngularLayout.STRAIGHT) }
    val gateOpening = remember { mutableStateOf(GateOpening.SWING) }
    val automation = remember { mutableStateOf(false) }
    val combTop = remember { mutableStateOf(false) }
    // Kept as typed and handed to ProductOptionsContent and CartScreen; the price computed here
    // never reads it.
    val fenceSegments = remember { mutableStateOf("1") }
    // Segment lengths in millimetres as typed, read through cm(): "3000" gives 300.0 cm and "1800"
    // gives 180.0 cm.
    val segA = remember { mutableStateOf("3000") }
    val segB = remember { mutableStateOf("1800") }
    val segC = remember { mutableStateOf("3000") }
    val segD = remember { mutableStateOf("1800") }
    // Heights in millimetres as typed. With the defaults, height "1100" gives 110.0 cm through
    // cm(), and heightEnd is handed on in the same way.
    val height = remember { mutableStateOf("1100") }
    val heightEnd = remember { mutableStateOf("1100") }
    // Degrees as typed. Parsed below without the comma handling that cm() applies, so "35,5" falls
    // back to 35.0.
    val angle = remember { mutableStateOf("35") }
    val qty = remember { mutableStateOf("1") }
    val material = remember { mutableStateOf(MaterialType.STEEL_BLACK) }
    val finish = remember { mutableStateOf(FinishType.POWDER_COATING) }
    val ralCode = remember { mutableStateOf("RAL 7016") }
    // Seeded for RAILING to match kind's default. The workshop must offer at least one railing
    // frame profile, since first() throws on an empty list.
    val profile = remember { mutableStateOf(workshop.allowedFrameProfiles(ProductKind.RAILING).first()) }
    // Handed with the workshop's allowed thicknesses for the current kind to FrameOptionsContent,
    // which can set it. Both estimate calls read it.
    val wall = remember { mutableStateOf(2.0) }
    val style = remember { mutableStateOf(StyleType.VERTICAL_BARS) }
    val fillHorizontal = remember { mutableStateOf(false) }
    val spacing = remember { mutableStateOf("100") }
    val barDiameter = remember { mutableIntStateOf(12) } as O.e0_2
    // The workshop must offer at least one fill profile for the same reason first() above needs
    // one.
    val fillProfile = remember { mutableStateOf(workshop.allowedFillProfiles().first()) }
    val fillWall = remember { mutableStateOf(2.0) }
    // A snapshot list, so adding or removing entries recomposes the cart step's totals and
    // CartPanel.
    val cart = remember { mutableStateListOf<CartEntry>() }
    val editingId = remember { mutableStateOf<String?>(null) }
    val contactName = remember { mutableStateOf("") }
    val contactPhone = remember { mutableStateOf("") }
    val contactEmail = remember { mutableStateOf("") }
    val contactNotes = remember { mutableStateOf("") }
    // consent, sending and sent are read and written only by RequestFormScreen.
    val consent = remember { mutableStateOf(false) }
    val sending = remember { mutableStateOf(false) }
    val sent = remember { mutableStateOf(false) }
    // Handed to RequestFormScreen so its send runs on a scope that is cancelled when the
    // configurator leaves the composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Another kind of product keeps the frame profile only where the workshop offers it for that kind.
    LaunchedEffect(kind.value) {
        // Runs on the first composition and on every change of kind. A profile the new kind allows
        // is kept; otherwise the kind's first allowed profile replaces it, so the price never uses
        // a profile the workshop lacks for that kind.
        val profiles = workshop.allowedFrameProfiles(kind.value)
        if (profile.value !in profiles) profile.value = profiles.first()
    }
    // A preset (from the AI catalog) fills the form and opens step 2; then it is cleared.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        preset,
        ApplyPresetCoroutine(
            preset, onClearPreset, onMessage, kind, material, style, finish, profile, barDiameter, fillProfile, gateOpening,
            automation, step, null,
        ) as suspend CoroutineScope.() -> Unit,
    )

    // Lengths in centimetres from the millimetres typed (NaN when not a number).
    fun cm(mm: MutableState<String>): Double = mm.value.trim().replace(',', '.').toDoubleOrNull()?.div(10.0) ?: Double.NaN
    // getValue throws for any name outside A to D, so layout.segments must only hold those four
    // names.
    val segmentStates = mapOf("A" to segA, "B" to segB, "C" to segC, "D" to segD)
    // Any kind other than a railing uses segment A alone. Example: a railing whose layout lists A
    // and B, at 3000 and 1800 mm, gives a length of 300 + 180 = 480 cm.
    val segmentNames = if (kind.value == ProductKind.RAILING) layout.value.segments else listOf("A")
    val segmentDimsCm = segmentNames.associateWith { cm(segmentStates.getValue(it)) }
    // A single segment that is not a number makes the sum NaN. The whole length is then handed to
    // validateConfiguration as NaN.
    val lengthCm = segmentDimsCm.values.sum()
    val heightCm = cm(height)
    val heightEndCm = cm(heightEnd)
    // A blank or non-numeric angle falls back to 35.0 rather than NaN, so the preview always gets
    // a number.
    val angleDeg = angle.value.trim().toDoubleOrNull() ?: 35.0
    // Anything that is not a whole number becomes 0, which validateConfiguration then judges.
    val quantity = qty.value.trim().toIntOrNull() ?: 0
    // Only the glass style counts as having no fill; it is passed to validation and to the fill,
    // cart and request steps.
    val hasFill = style.value != StyleType.GLASS
    // Typed in millimetres like the lengths: "100" gives 10.0 cm.
    val spacingCm = cm(spacing)
    // A non-empty list means no price: price stays null, the preview and PriceCard are hidden, and
    // RailingDimensionFields gets the list to show.
    val errors = PricingEngine.validateConfiguration(lengthCm, heightCm, quantity, hasFill, spacingCm)
    // Length goes in as metres and height stays in centimetres: 480 cm becomes 4.8. The result is
    // scaled by the quantity, so both branches give the price for every piece ordered.
    val price: PriceResult? = if (errors.isNotEmpty()) null else if (kind.value == ProductKind.GATE) {
        PricingEngine.estimateGatePrice(
            workshop,
            GatePriceInput(
                lengthCm / 100.0, heightCm, material.value, finish.value, profile.value, gateOpening.value, automation.value,
                style.value, fillHorizontal.value, spacingCm, barDiameter.intValue, fillProfile.value, wall.value, fillWall.value,
            ),
        ).scaled(quantity)
    } else {
        // Unlike the gate input, this one takes no opening or automation. The comb top reaches it
        // as noTopRail.
        PricingEngine.estimatePrice(
            workshop,
            PriceInput(
                lengthCm / 100.0, heightCm, material.value, finish.value, style.value, profile.value, fillHorizontal.value,
                spacingCm, barDiameter.intValue, fillProfile.value, wall.value, fillWall.value, noTopRail = combTop.value,
            ),
        ).scaled(quantity)
    }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("Konfigurator: ${workshop.name}", color = AppColors.TextPrimary, fontSize = 20.sp, modifier = Modifier.weight(1f))
            // Gets the cart and the step state, so its tap can move the form to another step.
            CartPanel(cart, step, 2).invoke(currentComposer, 0)
        }
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // The tab number is the index plus one, matching the step numbers the when below
            // checks.
            for ((index, title) in STEP_TITLES.withIndex()) {
                ConfiguratorUtils.SegmentedTab("${index + 1}. $title", step.intValue == index + 1) { ConfiguratorUtils.setStep(step, index + 1) }
            }
        }
        // Step 6 and any value outside 1 to 5 fall through to the contact branch.
        when (step.intValue) {
            1 -> ConfiguratorUtils.SectionCard("Produkt") {
                ProductOptionsContent(kind, layout, gateOpening, automation, fenceSegments, combTop)
            }
            2 -> ConfiguratorUtils.SectionCard("Wymiary") {
                RailingDimensionFields(errors, kind, layout, segA, segB, segC, segD, height, heightEnd, angle, qty).invoke(currentComposer, 0)
                // price is computed whenever errors is empty, so the fill piece count the preview
                // gets is from this composition's price. The colour label is the RAL code for
                // painted finishes and the finish's own label otherwise.
                if (errors.isEmpty()) {
                    ConfiguratorUtils.ProductPreview(
                        kind.value, lengthCm, heightCm, style.value, price?.fillPieceCount, fillHorizontal.value, combTop.value,
                        gateOpening.value, automation.value, layout.value, segmentDimsCm, heightEndCm, angleDeg, "",
                        if (PricingEngine.isPainted(finish.value)) ralCode.value else finish.value.label, 0xFF383E42, true,
                    )
                }
            }
            3 -> ConfiguratorUtils.SectionCard("Rama, materiał i wykończenie") {
                FrameOptionsContent(
                    finish.value, material, finish, workshop.allowedFrameProfiles(kind.value), profile.value, profile,
                    workshop.allowedFrameThicknesses(kind.value), wall.value, wall, PricingEngine.allowedFinishes(material.value), ralCode,
                ).invoke(currentComposer, 0)
            }
            4 -> ConfiguratorUtils.SectionCard("Wypełnienie") {
                // Receives the current price, possibly null, together with the states it needs to
                // build a cart entry, including editingId, cart and step.
                ProfileFormContent(
                    hasFill, price, price, segmentDimsCm, lengthCm, heightCm, heightEndCm, angleDeg, quantity, material.value.dbValue,
                    wall.value, finish.value, spacingCm, fillProfile.value, fillWall.value, onMessage, segmentNames.size, lengthCm,
                    style, fillHorizontal, spacing, barDiameter, workshop.allowedFillProfiles(), fillProfile,
                    workshop.readFillConfig().thicknesses, fillWall, editingId, cart, kind, layout, profile, ralCode, combTop,
                    gateOpening, automation, step,
                ).invoke(currentComposer, 0)
            }
            5 -> ConfiguratorUtils.SectionCard("Koszyk") {
                // Sums each entry's min, max and base. An empty cart gives a total of zero for all
                // three.
                val total = PriceResult(cart.sumOf { it.price.min }, cart.sumOf { it.price.max }, cart.sumOf { it.price.base })
                CartScreen(
                    cart, total.min, total.max, total, segmentDimsCm, lengthCm, heightCm, heightEndCm, angleDeg, quantity,
                    material.value.dbValue, wall.value, finish.value, hasFill, spacingCm, fillProfile.value, fillWall.value, onMessage,
                    context, workshop, step, editingId, kind, layout, segA, segB, segC, segD, height, heightEnd, angle, qty, fenceSegments,
                    profile, wall, finish, material, ralCode, style, spacing, barDiameter, fillProfile, fillWall, fillHorizontal,
                    combTop, gateOpening, automation, contactName, contactPhone, contactEmail,
                ).invoke(currentComposer as O.p_2, 0)
            }
            else -> ConfiguratorUtils.SectionCard("Kontakt i wysyłka") {
                // Receives both the current single price and the cart, with the contact fields and
                // the consent, sending and sent flags it controls.
                RequestFormScreen(
                    price, segmentDimsCm, lengthCm, heightCm, heightEndCm, angleDeg, quantity, material.value.dbValue, wall.value,
                    finish.value, hasFill, spacingCm, fillProfile.value, fillWall.value, onMessage, context, workshop, cart, price,
                    quantity, segmentNames.size, lengthCm, scope, repository, workshopId, sent, kind, layout, profile, ralCode, style,
                    barDiameter, fillHorizontal, combTop, gateOpening, automation, contactName, contactPhone, contactEmail, step,
                    contactNotes, consent, sending, editingId,
                )
            }
        }
        // PriceCard shows only on steps 2 to 4, and only for a configuration that passes
        // validation.
        if (step.intValue in 2..4) {
            if (price != null) PriceCard(price, lengthCm, quantity, price)
        }
        // Steps 5 and 6 show no back or forward row; the step tabs and the controls handed step
        // still reach them.
        if (step.intValue in 2..4 || step.intValue == 1) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Back is offered from step 2 on and forward only below step 4, so step 4 has no
                // forward button.
                if (step.intValue > 1) renderOptionChip("Wstecz", remember(step) { CounterAction(step, 3) })
                if (step.intValue < 4) PrimaryButton("Dalej", remember(step) { CounterAction(step, 8) })
            }
        }
    }
}

/**
 * Six titles give six tabs. Their order must follow the step numbers the when above uses.
 */
private val STEP_TITLES = listOf("Produkt", "Wymiary", "Rama", "Wypełnienie", "Koszyk", "Kontakt")
