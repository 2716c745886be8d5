/*
 * Two composables draw panels whose state lives in MutableState holders passed in by the caller,
 * so every tap writes straight back into those holders and the caller recomposes from them. The
 * settings panel branches on whether sessionState holds a session: signed-in users get account
 * deletion and sign-out, while guests get a single button that leaves through onLogout. The
 * product panel shows only the section for the current ProductKind, so switching kind hides the
 * other controls while their holders keep their values.
 */
package app.cad.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.SupabaseAuthRepository
import app.configurator.ConfiguratorUtils.LabeledTextField as NumberInputField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.SupabaseSession
import theme.AppColors.Accent as AccentColor
import theme.AppColors.Outline as DividerColor
import theme.AppColors.TextPrimary as HeadingColor
import app.ui.dashboard.renderSelectableChip as OptionChip
import app.ui.dashboard.PrimaryButton
import app.ui.dashboard.SettingsButton

/**
 * loadingState is shared with the caller: sign-out sets and clears it here, the guest button
 * clears it, and account deletion hands the holder itself to the repository.
 */
@Composable
fun SettingsScreenContent(
    viewModel: SupabaseAuthRepository,
    context: Context,
    scope: CoroutineScope,
    onLogout: () -> Unit,
    sessionState: MutableState<SupabaseSession?>,
    loadingState: MutableState<Boolean>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Reading sessionState.value during composition means this header recomposes whenever the
        // caller swaps the session in or out.
        if (sessionState.value != null) {
            Text(
                text = "Zalogowano: " + (sessionState.value?.userEmail),
                color = HeadingColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = "Aktywny dostęp: CAD 2D/3D, CAD PRO Rury, Konfiguratory 3D i synchronizacja zakładu.",
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
        } else {
            Text(
                text = "Korzystasz z trybu Gościa. Załóż darmowe konto, aby zsynchronizować ustawienia i dostęp do CAD oraz CAD PRO.",
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
        }
        HorizontalDivider(color = DividerColor)
        SettingsButton(
            "Polityka prywatności",
            { viewModel.openPrivacyPolicy(context) },
            Modifier.fillMaxWidth(),
            icon = Icons.Filled.PrivacyTip,
        )
        SettingsButton(
            "Regulamin usługi",
            { viewModel.openTermsOfService(context) },
            Modifier.fillMaxWidth(),
        )
        // Copied into a local so that one null check picks the branch for the whole block below.
        val session = sessionState.value
        if (session != null) {
            // The repository receives loadingState itself, so for deletion it, not this function,
            // decides when the flag is raised and lowered.
            SettingsButton(
                "Usuń konto (RODO / Google Play)",
                { viewModel.deleteAccount(context, loadingState) },
                Modifier.fillMaxWidth(),
                isDestructive = true,
                icon = Icons.Filled.DeleteForever,
            )
            SettingsButton(
                "Wyloguj się",
                {
                    // The steps run in order inside the caller's scope: the flag goes up, signOut
                    // is awaited, the flag goes down, and only then is onLogout called, so
                    // navigation follows the finished sign-out call.
                    scope.launch {
                        loadingState.value = true
                        viewModel.signOut()
                        loadingState.value = false
                        onLogout()
                    }
                },
                Modifier.fillMaxWidth(),
                icon = Icons.AutoMirrored.Filled.Logout,
            )
        } else {
            // In guest mode no repository call is made; onLogout is reused as the way out of this
            // screen towards sign-in, after the loading flag is cleared.
            PrimaryButton(
                "Załóż konto / Zaloguj się",
                {
                    loadingState.value = false
                    onLogout()
                },
                Modifier.fillMaxWidth(),
                icon = Icons.AutoMirrored.Filled.Login,
            )
        }
    }
}

/**
 * The opt-in is needed for FlowRow, which wraps the chips onto new lines when they do not fit the
 * width.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductOptionsContent(
    productKind: MutableState<ProductKind>,
    railingLayout: MutableState<*>,
    gateOpening: MutableState<GateOpening>,
    gateAutomation: MutableState<Boolean>,
    fenceSegments: MutableState<String>,
    combFence: MutableState<Boolean>,
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        ProductKindOptions(productKind)
    }
    // The three checks below compare against different kinds, so at most one section is shown; any
    // other kind shows only the kind chips.
    if (productKind.value == ProductKind.RAILING) {
        Text(
            text = "Układ balustrady",
            color = HeadingColor,
            style = MaterialTheme.typography.titleMedium,
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // railingLayout is star-projected, so this function cannot read or write it; only
            // RailingLayoutOptions handles its value.
            RailingLayoutOptions(railingLayout)
        }
    }
    if (productKind.value == ProductKind.GATE) {
        Text(
            text = "Typ bramy",
            color = HeadingColor,
            style = MaterialTheme.typography.titleMedium,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // There is one chip per GateOpening entry, each with weight 1f, so with n entries each
            // takes 1/n of the row; a chip is selected when it equals the stored value, and
            // tapping it stores that entry.
            for (opening in GateOpening.entries) {
                OptionChip(
                    opening.label,
                    gateOpening.value == opening,
                    { gateOpening.value = opening },
                    Modifier.weight(1f),
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Automatyka (napęd + piloty)",
                color = HeadingColor,
                fontSize = 13.sp,
            )
            Switch(
                checked = gateAutomation.value,
                onCheckedChange = { gateAutomation.value = it },
                colors = SwitchDefaults.colors(checkedTrackColor = AccentColor),
            )
        }
    }
    if (productKind.value == ProductKind.FENCE) {
        // The count is kept as the raw text from the field; this function does no parsing, so any
        // range handling is left to code that reads fenceSegments.
        NumberInputField(
            "Liczba osobnych segmentów ogrodzenia (1–12)",
            fenceSegments.value,
            { fenceSegments.value = it },
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the long label wrap and take the space left over, so the Switch
            // keeps its full size at the right edge.
            Text(
                text = "Ogrodzenie grzebieniowe (bez górnej poprzeczki)",
                modifier = Modifier.weight(1f),
                color = HeadingColor,
                fontSize = 13.sp,
            )
            Switch(
                checked = combFence.value,
                onCheckedChange = { combFence.value = it },
                colors = SwitchDefaults.colors(checkedTrackColor = AccentColor),
            )
        }
    }
}
