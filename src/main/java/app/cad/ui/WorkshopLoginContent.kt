/*
 * Builds the workshop login panel inside a column. It shows a header with the workshop slug and
 * name, a register button, a mode selector and the inputs for the chosen mode, then a button for
 * the web panel. Every input and progress value lives in a MutableState passed in by the caller,
 * so the panel only reads and writes those holders and recomposes when they change. Each button's
 * click handler is an action object built inside remember and handed the same state holders, so
 * the handler and the panel share one copy of the email, code, password and loading flags.
 */
package app.cad.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.OpenInBrowser
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.SupabaseAuthRepository
import app.ui.dashboard.PrimaryButton
import app.ui.dashboard.SecondaryButton
import app.ui.dashboard.SegmentedSelector
import app.ui.dashboard.premiumTextFieldColors
import app.ui.dashboard.workshopIcon
import app.cad.ui.CoroutineLaunchAction as WorkshopAuthAction
import app.cad.ui.LegalLinkAction as BrowserSignInAction
import app.cad.ui.OpenAdminPageAction as OpenWebPanelAction
import app.cad.ui.ProjectUpdateAction as GoogleNativeSignInAction
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.data.model.Workshop
import theme.AppColors.Accent as AccentColor
import theme.AppColors.Outline as DividerColor
import theme.AppColors.TextPrimary
import theme.AppColors.TextSecondary

/**
 * Holds the callbacks and shared state for one login panel and keeps no state of its own; the
 * caller owns every MutableState and can read or reset them from outside.
 */
class WorkshopLoginContent(
    val onRegister: () -> Unit,
    val scope: CoroutineScope,
    val authRepository: SupabaseAuthRepository,
    val onMessage: (String) -> Unit,
    val context: Context,
    val isQstal: Boolean,
    val workshop: Workshop,
    val loginMode: MutableState<WorkshopLoginMode>,
    val emailState: MutableState<String>,
    val isCodeSent: MutableState<Boolean>,
    val codeState: MutableState<String>,
    val isLoading: MutableState<Boolean>,
    val passwordState: MutableState<String>
) {
    /**
     * Must be called with a ColumnScope receiver, so it only runs inside a Column; each block
     * below is placed into that column in the order written.
     */
    @Composable
    fun ColumnScope.content() {
        // For slug "abc" this gives "PANEL ZAKŁADU · ABC"; uppercase() ignores the device locale,
        // so the header reads the same in every language setting.
        val header = "PANEL ZAKŁADU · " + workshop.slug.uppercase()
        val workshopName = workshop.name
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null description leaves the icon unread by accessibility services, because the two
            // texts beside it carry the meaning.
            Icon(
                imageVector = workshopIcon(),
                contentDescription = null,
                modifier = Modifier.size(26.dp),
                tint = AccentColor
            )
            Column {
                Text(
                    text = header,
                    color = AccentColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace
                )
                Text(
                    text = workshopName,
                    color = TextPrimary,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
        Text(
            text = "Zaloguj się kontem przypisanym do zakładu w tabeli workshop_members lub załóż nowe konto użytkownika:",
            color = TextSecondary,
            fontSize = 12.5.sp
        )
        PrimaryButton(
            text = "Załóż nowe konto (CAD + CAD PRO)",
            onClick = onRegister,
            modifier = Modifier.fillMaxWidth()
        )
        // The options and the selected index both come from WorkshopLoginMode.entries in
        // declaration order, so index i in the selector always means entries[i] and a tap maps
        // straight back to that entry.
        SegmentedSelector(
            options = WorkshopLoginMode.entries.map { it.label },
            selectedIndex = loginMode.value.ordinal,
            onSelect = { index -> loginMode.value = WorkshopLoginMode.entries[index] }
        )
        // The branches are keyed on the ordinal, so they follow the enum's declaration order;
        // reordering the entries changes which form appears under each label.
        when (loginMode.value.ordinal) {
            // One-time code sent by e-mail
            0 -> {
                // Modes 0 and 1 share emailState, so an address typed in one mode is still there
                // after switching to the other.
                OutlinedTextField(
                    value = emailState.value,
                    onValueChange = { value -> emailState.value = value },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Email (np. biuro@warsztat.example)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                    colors = premiumTextFieldColors()
                )
                // The code field and confirm button appear only once isCodeSent is true; this
                // panel never sets that flag, and of its handlers only the send action below
                // receives it.
                if (isCodeSent.value) {
                    OutlinedTextField(
                        value = codeState.value,
                        onValueChange = { value -> codeState.value = value },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Kod z e-maila") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        colors = premiumTextFieldColors()
                    )
                    PrimaryButton(
                        text = if (isLoading.value) "Weryfikacja..." else "Potwierdź kod i zaloguj",
                        onClick = remember(scope, authRepository, onMessage) {
                            WorkshopAuthAction(scope, authRepository, isLoading, emailState, codeState, onMessage, 0)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = codeState.value.trim().length >= 6,
                        loading = isLoading.value
                    )
                }
                // Once a code has been sent, the label switches to the resend text. The button is
                // disabled while loading or when the email has no "@", so "biuro" disables it and
                // "a@b" enables it.
                SecondaryButton(
                    text = if (isCodeSent.value) "Wyślij kod ponownie" else "Wyślij kod logowania na e-mail",
                    onClick = remember(scope, authRepository, onMessage) {
                        WorkshopAuthAction(scope, authRepository, isLoading, emailState, onMessage, isCodeSent)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLoading.value && emailState.value.contains("@")
                )
            }

            // E-mail and password
            1 -> {
                OutlinedTextField(
                    value = emailState.value,
                    onValueChange = { value -> emailState.value = value },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Email (np. biuro@warsztat.example)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                    colors = premiumTextFieldColors()
                )
                OutlinedTextField(
                    value = passwordState.value,
                    onValueChange = { value -> passwordState.value = value },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Hasło dostępu") },
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                    colors = premiumTextFieldColors()
                )
                // The password mode reuses the shared emailState and its own passwordState, and
                // its handler gets both.
                PrimaryButton(
                    text = if (isLoading.value) "Logowanie..." else "Zaloguj się",
                    onClick = remember(scope, authRepository, onMessage) {
                        WorkshopAuthAction(scope, authRepository, isLoading, emailState, passwordState, onMessage, 2)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = emailState.value.contains("@") && !passwordState.value.isBlank(),
                    loading = isLoading.value
                )
            }

            // Google
            2 -> {
                PrimaryButton(
                    text = if (isLoading.value) "Logowanie przez Google..." else "Zaloguj się przez Google (natywnie)",
                    onClick = remember(scope, authRepository, context, onMessage) {
                        GoogleNativeSignInAction(isLoading as O.a0_2<*>, authRepository, onMessage as (Any?) -> Unit, context, scope)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    loading = isLoading.value
                )
                // This browser PKCE fallback stays usable beside the native button but is disabled
                // while any sign-in is loading.
                SecondaryButton(
                    text = "Logowanie Google PKCE (zakładka Chrome)",
                    onClick = remember(authRepository, context) {
                        BrowserSignInAction(authRepository, context, 0)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLoading.value
                )
            }
        }
        HorizontalDivider(color = DividerColor)
        // This button is always shown and enabled; isQstal only picks, in the action, the fixed
        // Qstal admin path instead of one made from the slug.
        SecondaryButton(
            text = "Otwórz panel WWW",
            onClick = remember(isQstal, workshop, authRepository, context) {
                OpenWebPanelAction(isQstal, workshop, authRepository, context)
            },
            modifier = Modifier.fillMaxWidth(),
            icon = Icons.Filled.OpenInBrowser
        )
    }
}
