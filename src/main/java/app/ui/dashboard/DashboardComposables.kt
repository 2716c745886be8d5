/*
 * The dashboard (the HOME screen) and the shared widgets that it and other screens call. The
 * dashboard is made of the existing pieces: the logo row with the account button (LabelLambda),
 * the active workshop card (CatalogSearchCard), the load error with a retry (RetryButtonContent)
 * and one card for each screen the app offers: a feature card (PremiumCardSummary), or for the two
 * native editors, CAD and CAD PRO, a card with a preview tile (PremiumCardContent).
 */
package app.ui.dashboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.DesignServices
import androidx.compose.material.icons.filled.Fence
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.filled.Undo
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.SupabaseAuthRepository
import app.cad.ui.CatalogSearchCard
import app.cad.ui.LabelLambda
import app.cad.ui.PremiumCardContent
import app.cad.ui.PremiumCardSummary
import app.cad.ui.RetryButtonContent
import pl.lanbetix.app.R
import pl.lanbetix.app.data.model.Workshop
import theme.AppColors

/**
 * The start screen. [workshopId] is the slug of the active workshop and [workshop] the loaded one
 * (null until it loads); [recent] holds the workshops offered as chips. Confirming a slug calls
 * [onWorkshopIdEntered], which loads it; the retry after an error loads [workshopId] again.
 */
@Composable
fun renderDashboardScreen(
    workshopId: String,
    workshop: Workshop?,
    recent: List<Any?>,
    loading: Boolean,
    error: String?,
    auth: SupabaseAuthRepository,
    onWorkshopIdEntered: (String) -> Unit,
    onAccount: () -> Unit,
    onConfigurator: () -> Unit,
    onQstal: () -> Unit,
    onCad: () -> Unit,
    onCadPro: () -> Unit,
    onAdmin: () -> Unit,
    onAiCatalog: () -> Unit,
) {
    val session = auth.sessionState.value
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                AppLogo(36, null)
                Text(LocalContext.current.getString(R.string.app_name), color = AppColors.TextPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            }
            // The label is "Konto" with a session and "Załóż konto" without one.
            TextButton(onClick = onAccount) { LabelLambda(session?.userEmail, 0).invoke(currentComposer, 0) }
        }
        Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), border = BorderStroke(1.dp, AppColors.Outline)) {
            CatalogSearchCard(
                workshop?.name,
                loading,
                remember { mutableStateOf(false) },
                recent.filterIsInstance<Workshop>().map { it.slug to it.name },
                workshopId,
                remember(workshopId) { mutableStateOf(workshopId) },
                onWorkshopIdEntered,
            )()
        }
        if (error != null) {
            RetryButtonContent(error, { onWorkshopIdEntered(workshopId) }, 1).invoke(currentComposer, 0)
        }
        renderFeatureCard(Icons.Filled.Tune, "Konfigurator", "Balustrady, bramy i ogrodzenia z wyceną na bieżąco", "WYCENA", AppColors.configuratorCard, onConfigurator, Modifier)
        renderFeatureCard(Icons.Filled.Calculate, "Qstal", "Cennik balustrad w układach kątowych", "CENNIK", AppColors.qstalCard, onQstal, Modifier)
        renderProductCard("CAD", "Ramy 2D/3D, lista cięć i eksport rysunków", "2D/3D", AppColors.cadCard, false, onCad)
        renderProductCard("CAD PRO", "Instalacje z rur w 3D i eksport STL", "3D", AppColors.cadProCard, true, onCadPro)
        renderFeatureCard(Icons.Filled.AdminPanelSettings, "Panel zakładu", "Zapytania klientów, cennik i zespół", "ADMIN", AppColors.adminCard, onAdmin, Modifier)
        renderFeatureCard(Icons.Filled.AutoAwesome, "Katalog AI", "Gotowe produkty do przeniesienia do konfiguratora", "AI", AppColors.aiCatalogCard, onAiCatalog, Modifier)
    }
}

/** A dashboard card leading to one screen; [color] is the card's accent as an ARGB value. */
@Composable
fun renderFeatureCard(icon: ImageVector, title: String, subtitle: String, caption: String, color: Long, onClick: () -> Unit, modifier: Modifier) {
    Card(
        modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, Color(color).copy(alpha = 0.35f)),
    ) {
        PremiumCardSummary(title, subtitle, Color(color), caption, icon)(this)
    }
}

/**
 * A dashboard card leading to a native editor, with a preview tile; [color] is the card's accent as
 * an ARGB value and [pipes] picks the pipe pictogram (CAD PRO) over the frame (CAD).
 */
@Composable
fun renderProductCard(title: String, subtitle: String, caption: String, color: Long, pipes: Boolean, onClick: () -> Unit) {
    Card(
        Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, Color(color).copy(alpha = 0.35f)),
    ) {
        PremiumCardContent(Color(color), title, subtitle, pipes, caption)(this)
    }
}

/** The caption icon of the CAD PRO card (PremiumCardContent). */
fun designServicesIcon(): ImageVector = Icons.Filled.DesignServices

/** The app's main button; while [loading] it shows a spinner and can't be pressed. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Any?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: ImageVector? = null,
) {
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled && !loading,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent, contentColor = Color.White),
    ) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
            Text(text, fontWeight = FontWeight.Bold)
        }
    }
}

/** A chip that shows whether it is the selected option. */
@Composable
fun renderSelectableChip(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label, fontSize = 12.sp) },
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(1.dp, if (selected) AppColors.Accent else AppColors.Outline),
    )
}

/** Colours of the dashboard's slug field. */
@Composable
fun searchFieldColors(): TextFieldColors = formFieldColors(currentComposer)

/** The app's logo mark, [size] dp square. */
@Composable
fun AppLogo(size: Int, modifier: Modifier?) {
    Box(
        (modifier ?: Modifier).size(size.dp).clip(RoundedCornerShape(10.dp)).background(AppColors.Accent),
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.Filled.Fence, contentDescription = "Logo", modifier = Modifier.size((size * 0.6f).dp), tint = Color.White)
    }
}

/** The undo icon of the CAD toolbar (ActionBarLambda). */
val undoIcon: ImageVector get() = Icons.Filled.Undo

/** Writes a Boolean into a state that holds one. */
fun setBooleanState(state: MutableState<Any?>, value: Boolean) {
    state.value = value
}

/** The app's main button under the name that the decompiled screens call. */
@Composable
fun renderActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: ImageVector? = null,
) = PrimaryButton(text, onClick, modifier, enabled, loading, icon)

/** The form fields' colours (those of the dashboard's slug field too), as the decompiled Java reads them with its composer. */
fun formFieldColors(composer: androidx.compose.runtime.Composer): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = AppColors.TextPrimary,
    unfocusedTextColor = AppColors.TextPrimary,
    cursorColor = AppColors.Accent,
    focusedBorderColor = AppColors.Accent,
    unfocusedBorderColor = AppColors.Outline,
)

/** renderOptionChip as the decompiled Java calls it: [color] is the container colour as ARGB. */
@Composable
fun renderOptionChip(label: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, selected: Boolean, color: Long, icon: ImageVector? = null) =
    renderOptionChip(label, onClick, modifier, enabled, selected, Color(color), icon)

/** A RAL colour to pick, shown by its code and framed in its own colour (the accent when [selected]). */
@Composable
fun renderColorSwatch(color: pl.lanbetix.app.data.model.RalColor, selected: Boolean, onClick: () -> Unit, modifier: Modifier?) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(color.code, fontSize = 12.sp) },
        modifier = modifier ?: Modifier,
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) AppColors.Accent else Color(color.argb)),
    )
}
