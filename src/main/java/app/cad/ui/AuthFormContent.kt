/*
 * Renders the account card of a sign-in screen as a two-level switch. A top selector picks between
 * registering and logging in, and the login side has its own selector for password, e-mail code or
 * Google. Every form value, flag and message lives in a MutableState supplied by the caller, so
 * field updaters and actions write into shared state and this composable only re-reads it on
 * recomposition. Each button gets a remembered action object built from those states plus the
 * coroutine scope, the Supabase repository, the Android context and the two callbacks, and the
 * action does the work. Info and error messages set by any action are drawn after whichever form
 * is showing.
 */
package app.cad.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.SupabaseAuthRepository
import app.ui.dashboard.LoginIcon
import app.ui.dashboard.PrimaryButton
import app.ui.dashboard.SecondaryButton
import app.ui.dashboard.SectionHeaderFontWeight
import app.ui.dashboard.SegmentedSelector
import app.ui.dashboard.premiumTextFieldColors as authTextFieldColors
import app.ui.dashboard.NewAccountIcon
import app.ui.dashboard.EmailConfirmedIcon
import app.ui.cad.ResetStateLambda as StateResetAction
import app.cad.ui.SelectItemAction as OptionSelectHandler
import app.cad.ui.UiEventHandlers as NavigationAction
import app.cad.ui.PasswordMatchValidator as RegisterAction
import app.cad.ui.LaunchCoroutine as GoogleSignInAction
import app.cad.ui.LegalLinkAction as OpenLinkAction
import app.cad.ui.LaunchBlock as LoginAction
import theme.AppColors
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps no state of its own; every MutableState belongs to the caller. Handlers remembered without
 * keys capture the instances present when first composed, so the caller has to keep passing the
 * same MutableState objects. onChange and authNavigator are never called here; they are only
 * forwarded into actions.
 */
class AuthFormContent(
    val scope: CoroutineScope,
    val repository: SupabaseAuthRepository,
    val onChange: (Any?) -> Unit,
    val authNavigator: () -> Unit,
    val context: Context,
    val accountType: MutableState<ProfileSectionOption>,
    val generalMessage: MutableState<String?>,
    val infoMessage: MutableState<String?>,
    val activationEmail: MutableState<String?>,
    val activationCode: MutableState<String>,
    val isLoading: MutableState<Boolean>,
    val loginEmail: MutableState<String>,
    val loginMode: MutableState<FrameProfileOption>,
    val signUpName: MutableState<String>,
    val password: MutableState<String>,
    val confirmPassword: MutableState<String>,
    val termsAccepted: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
    val codeSent: MutableState<Boolean>,
    val loginCode: MutableState<String>
) {

    /**
     * Card content: the register tab (or the e-mail confirmation step while an activation
     * e-mail is pending) and the login tab with password, e-mail code and Google methods,
     * followed by the info and error messages.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The selected index is accountType's ordinal, so the order of ProfileSectionOption
        // entries fixes both the labels and which branch below renders. Reordering the enum
        // changes which index means register. The handler is remembered without keys, so it is
        // built once with the states it captured then.
        SegmentedSelector(
            ProfileSectionOption.entries.map { it.label },
            accountType.value.ordinal,
            remember { OptionSelectHandler(accountType, generalMessage, infoMessage, 0) },
            null
        )
        // Ordinal 0 renders the register side and 1 the login side. Any further
        // ProfileSectionOption entry would reach the else branch and throw during composition, so
        // a new option needs its own branch here.
        when (accountType.value.ordinal) {
            0 -> {
                // A non-null activationEmail replaces the whole registration form with the
                // confirmation step. The field states are not touched by this switch, so they
                // still hold their earlier values when the form returns.
                if (activationEmail.value != null) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null content description makes the icon decorative for accessibility,
                        // since the title next to it carries the meaning.
                        Icon(
                            EmailConfirmedIcon,
                            null,
                            Modifier.size(20.dp),
                            tint = AppColors.success
                        )
                        Text(
                            "Potwierd\u017a adres e-mail",
                            color = AppColors.textPrimary,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    // The pending address is concatenated into the sentence; the null check above
                    // guarantees it is present whenever this branch renders.
                    Text(
                        "Wys\u0142ali\u015bmy wiadomo\u015b\u0107 aktywacyjn\u0105 na " + activationEmail.value +
                            ". Kliknij link w e-mailu albo wpisz 6-cyfrowy kod poni\u017cej, aby od razu uruchomi\u0107 CAD i CAD PRO:",
                        color = AppColors.textSecondary,
                        fontSize = 12.sp,
                        lineHeight = 17.sp
                    )
                    // The number keyboard type is only an input hint and does not stop other
                    // characters from being entered, so the length check on the button below is
                    // the only gate shown here.
                    OutlinedTextField(
                        value = activationCode.value,
                        onValueChange = remember { StateUpdater(activationCode, 23) },
                        modifier = Modifier.fillMaxWidth(),
                        label = AuthFieldSlots.activationCodeLabel,
                        leadingIcon = AuthFieldSlots.activationCodeIcon,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        colors = authTextFieldColors()
                    )
                    // Confirmation is enabled once the trimmed code has at least six characters,
                    // with no upper limit or digit check. "123456" and " 123456 " both enable it;
                    // "12345" does not. The action is rebuilt only when scope, repository,
                    // onChange or authNavigator change, because the MutableState arguments are not
                    // remember keys.
                    PrimaryButton(
                        "Potwierd\u017a i otw\u00f3rz CAD",
                        remember(scope, repository, onChange, authNavigator) {
                            ConfirmEmailAction(
                                scope,
                                activationEmail,
                                loginEmail,
                                repository,
                                isLoading,
                                generalMessage,
                                activationCode,
                                onChange,
                                authNavigator
                            )
                        },
                        Modifier.fillMaxWidth(),
                        activationCode.value.trim().length >= 6,
                        isLoading.value,
                        EmailConfirmedIcon
                    )
                    // The two alternatives split the row equally through weight(1f). The first is
                    // handed accountType and loginMode, the states that choose the visible tab and
                    // login method, together with activationEmail. The second gets the activation
                    // e-mail and code states.
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        SecondaryButton(
                            "Zaloguj has\u0142em",
                            remember { NavigationAction(activationEmail, accountType, loginMode, 2) },
                            Modifier.weight(1f)
                        )
                        SecondaryButton(
                            "Zmie\u0144 e-mail",
                            remember { StateResetAction(activationEmail, activationCode, 4) },
                            Modifier.weight(1f)
                        )
                    }
                } else {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            NewAccountIcon,
                            null,
                            Modifier.size(18.dp),
                            tint = AppColors.accent
                        )
                        // The monospace, letter-spaced header uses the accent colour, matching the
                        // icon tint beside it.
                        Text(
                            "UTW\u00d3RZ NOWE KONTO (CAD + CAD PRO)",
                            color = AppColors.accent,
                            fontSize = 10.5.sp,
                            fontWeight = SectionHeaderFontWeight,
                            fontFamily = FontFamily.Monospace,
                            letterSpacing = 0.8.sp
                        )
                    }
                    // signUpName (the name or company) has its own field and updater but plays no
                    // part in canRegister. It is only passed on to RegisterAction, while the
                    // address that gates registration is loginEmail from the next field.
                    OutlinedTextField(
                        value = signUpName.value,
                        onValueChange = remember { StateUpdater(signUpName, 25) },
                        modifier = Modifier.fillMaxWidth(),
                        label = AuthFieldSlots.signUpNameLabel,
                        leadingIcon = AuthFieldSlots.signUpNameIcon,
                        singleLine = true,
                        colors = authTextFieldColors()
                    )
                    // This field edits loginEmail, the same state the login modes use. An address
                    // typed while registering is already filled in after switching to login, and
                    // the other way round.
                    OutlinedTextField(
                        value = loginEmail.value,
                        onValueChange = remember { StateUpdater(loginEmail, 26) },
                        modifier = Modifier.fillMaxWidth(),
                        label = AuthFieldSlots.registerEmailLabel,
                        leadingIcon = AuthFieldSlots.registerEmailIcon,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        singleLine = true,
                        colors = authTextFieldColors()
                    )
                    // Password and confirmation are separate states, and their equality is not
                    // compared anywhere in this composable. Both states are passed to
                    // RegisterAction.
                    OutlinedTextField(
                        value = password.value,
                        onValueChange = remember { StateUpdater(password, 27) },
                        modifier = Modifier.fillMaxWidth(),
                        label = AuthFieldSlots.registerPasswordLabel,
                        leadingIcon = AuthFieldSlots.registerPasswordIcon,
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true,
                        colors = authTextFieldColors()
                    )
                    OutlinedTextField(
                        value = confirmPassword.value,
                        onValueChange = remember { StateUpdater(confirmPassword, 28) },
                        modifier = Modifier.fillMaxWidth(),
                        label = AuthFieldSlots.confirmPasswordLabel,
                        leadingIcon = AuthFieldSlots.confirmPasswordIcon,
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true,
                        colors = authTextFieldColors()
                    )
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // termsAccepted gates both the register button and the Google
                        // quick-registration button below, so leaving the box unticked disables
                        // both.
                        Checkbox(
                            termsAccepted.value,
                            remember { StateUpdater(termsAccepted, 29) },
                            colors = CheckboxDefaults.colors(
                                checkedColor = AppColors.primary,
                                checkmarkColor = Color(0xFF140B07)
                            )
                        )
                        // weight(1f) lets the consent text take the width left beside the checkbox
                        // and wrap there, instead of pushing the links out of the row.
                        Column(Modifier.weight(1f)) {
                            Text(
                                "Akceptuj\u0119 Regulamin oraz Polityk\u0119 prywatno\u015bci Examplesoft.",
                                color = AppColors.textSecondary,
                                fontSize = 11.5.sp,
                                lineHeight = 15.sp
                            )
                            // Each link is a clickable Text whose action is rebuilt only when
                            // repository or context change. The two links differ only in the
                            // integer passed to OpenLinkAction.
                            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                                Text(
                                    "Regulamin",
                                    Modifier.clickable(
                                        onClick = remember(repository, context) {
                                            OpenLinkAction(repository, context, 2)
                                        }
                                    ),
                                    color = AppColors.accent,
                                    fontSize = 11.sp,
                                    textDecoration = TextDecoration.Underline
                                )
                                Text(
                                    "Polityka prywatno\u015bci",
                                    Modifier.clickable(
                                        onClick = remember(repository, context) {
                                            OpenLinkAction(repository, context, 3)
                                        }
                                    ),
                                    color = AppColors.accent,
                                    fontSize = 11.sp,
                                    textDecoration = TextDecoration.Underline
                                )
                            }
                        }
                    }
                    // Registration needs accepted terms, a non-blank loginEmail, a raw password of
                    // at least eight characters and a non-blank confirmation. The length is not
                    // trimmed and counts spaces, so "abc12345" passes and "abc1234" does not. A
                    // confirmation that differs from the password still enables the button.
                    val canRegister = termsAccepted.value && !loginEmail.value.isBlank() &&
                        password.value.length >= 8 && !confirmPassword.value.isBlank()
                    PrimaryButton(
                        "Za\u0142\u00f3\u017c darmowe konto",
                        remember(scope, repository, onChange, authNavigator) {
                            // RegisterAction receives the e-mail and name states and
                            // activationEmail, the state that switches this tab to the
                            // confirmation step, along with infoMessage and generalMessage.
                            RegisterAction(
                                scope,
                                password,
                                confirmPassword,
                                generalMessage,
                                repository,
                                isLoading,
                                infoMessage,
                                loginEmail,
                                signUpName,
                                onChange,
                                authNavigator,
                                activationEmail
                            )
                        },
                        Modifier.fillMaxWidth(),
                        canRegister,
                        isLoading.value,
                        NewAccountIcon
                    )
                    // Unlike the register button, Google sign-up ignores the form fields. It
                    // depends only on accepted terms and on no request being in flight.
                    val canUseGoogle = !isLoading.value && termsAccepted.value
                    SecondaryButton(
                        "Szybka rejestracja przez Google",
                        remember(scope, repository, context, onChange, authNavigator) {
                            // The login tab's Google mode uses the same GoogleSignInAction class.
                            // Only the trailing integer differs: 1 here, 0 there. Both share
                            // errorMessage, which only the login Google mode displays.
                            GoogleSignInAction(
                                scope,
                                repository,
                                context,
                                onChange,
                                authNavigator,
                                isLoading,
                                generalMessage,
                                errorMessage,
                                1
                            )
                        },
                        Modifier.fillMaxWidth(),
                        canUseGoogle,
                        contentColor = AppColors.accent
                    )
                }
            }
            // The login side has its own selector driven by loginMode's ordinal. The order of
            // FrameProfileOption entries therefore fixes the mapping onto the password, code and
            // Google branches. Its handler also receives the two message states.
            1 -> {
                SegmentedSelector(
                    FrameProfileOption.entries.map { it.label },
                    loginMode.value.ordinal,
                    remember { OptionSelectHandler(loginMode, generalMessage, infoMessage, 1) },
                    null
                )
                when (loginMode.value.ordinal) {
                    // Password mode edits through TextStateUpdater rather than the StateUpdater
                    // used elsewhere. It still writes the same loginEmail and password states as
                    // the register form, so values typed in one place appear in the other.
                    0 -> {
                        OutlinedTextField(
                            value = loginEmail.value,
                            onValueChange = remember { TextStateUpdater(loginEmail, 0) },
                            modifier = Modifier.fillMaxWidth(),
                            label = AuthFieldSlots.loginEmailLabel,
                            leadingIcon = AuthFieldSlots.loginEmailIcon,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                            singleLine = true,
                            colors = authTextFieldColors()
                        )
                        OutlinedTextField(
                            value = password.value,
                            onValueChange = remember { TextStateUpdater(password, 1) },
                            modifier = Modifier.fillMaxWidth(),
                            label = AuthFieldSlots.passwordLabel,
                            leadingIcon = AuthFieldSlots.passwordIcon,
                            visualTransformation = PasswordVisualTransformation(),
                            singleLine = true,
                            colors = authTextFieldColors()
                        )
                        // Login needs only a non-blank e-mail and password. There is no minimum
                        // length here, unlike registration.
                        val canLogin = !loginEmail.value.isBlank() && !password.value.isBlank()
                        PrimaryButton(
                            "Zaloguj si\u0119",
                            remember(scope, repository, onChange, authNavigator) {
                                // The trailing 1 separates this from the code-login LoginAction
                                // below, which passes loginCode in the password's position with 0.
                                LoginAction(
                                    scope,
                                    repository,
                                    isLoading,
                                    generalMessage,
                                    loginEmail,
                                    password,
                                    onChange,
                                    authNavigator,
                                    1
                                )
                            },
                            Modifier.fillMaxWidth(),
                            canLogin,
                            isLoading.value,
                            LoginIcon
                        )
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                            // Unlike the buttons, the reset link carries no enable condition.
                            // PasswordResetAction receives loginEmail together with isLoading and
                            // both message states.
                            Text(
                                "Nie pami\u0119tasz has\u0142a? Wy\u015blij reset",
                                Modifier.clickable(
                                    onClick = remember(scope, repository) {
                                        PasswordResetAction(
                                            scope,
                                            loginEmail,
                                            generalMessage,
                                            repository,
                                            isLoading,
                                            infoMessage
                                        )
                                    }
                                ),
                                color = AppColors.accent,
                                fontSize = 11.5.sp,
                                textDecoration = TextDecoration.Underline
                            )
                        }
                    }
                    1 -> {
                        // Code mode reuses loginEmail, so an address entered in password mode or
                        // while registering carries over. codeSent then decides whether the code
                        // field and the login button appear.
                        OutlinedTextField(
                            value = loginEmail.value,
                            onValueChange = remember { StateUpdater(loginEmail, 22) },
                            modifier = Modifier.fillMaxWidth(),
                            label = AuthFieldSlots.codeEmailLabel,
                            leadingIcon = AuthFieldSlots.codeEmailIcon,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                            singleLine = true,
                            colors = authTextFieldColors()
                        )
                        // The code field is shown only once codeSent is true. Here SendCodeAction
                        // is the only action handed codeSent.
                        if (codeSent.value) {
                            OutlinedTextField(
                                value = loginCode.value,
                                onValueChange = remember { StateUpdater(loginCode, 24) },
                                modifier = Modifier.fillMaxWidth(),
                                label = AuthFieldSlots.loginCodeLabel,
                                leadingIcon = AuthFieldSlots.loginCodeIcon,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                singleLine = true,
                                colors = authTextFieldColors()
                            )
                        }
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // After a first send, the same button is relabelled as a resend. It
                            // stays gated only by a non-blank e-mail and no request in flight.
                            val sendLabel = if (codeSent.value) "Wy\u015blij ponownie" else "Wy\u015blij kod"
                            val canSend = !isLoading.value && !loginEmail.value.isBlank()
                            SecondaryButton(
                                sendLabel,
                                remember(scope, repository, onChange) {
                                    SendCodeAction(
                                        scope,
                                        repository,
                                        isLoading,
                                        generalMessage,
                                        loginEmail,
                                        onChange,
                                        codeSent,
                                        infoMessage
                                    )
                                },
                                Modifier.weight(1f),
                                canSend
                            )
                            // Once a code has been sent, send and login split the row by weight;
                            // before that the send button fills it alone. Login needs a trimmed
                            // code of at least six characters, the same rule as the activation
                            // code.
                            if (codeSent.value) {
                                PrimaryButton(
                                    "Zaloguj",
                                    remember(scope, repository, onChange, authNavigator) {
                                        // The action holds the loginCode state object rather than
                                        // its current text. It is rebuilt only when scope,
                                        // repository, onChange or authNavigator change.
                                        LoginAction(
                                            scope,
                                            repository,
                                            isLoading,
                                            generalMessage,
                                            loginEmail,
                                            loginCode,
                                            onChange,
                                            authNavigator,
                                            0
                                        )
                                    },
                                    Modifier.weight(1f),
                                    loginCode.value.trim().length >= 6,
                                    isLoading.value
                                )
                            }
                        }
                    }
                    2 -> {
                        Text(
                            "Natywne logowanie Google bezpo\u015brednio w aplikacji (Android Credential Manager) bez opuszczania ekranu.",
                            color = AppColors.textSecondary,
                            fontSize = 12.sp,
                            lineHeight = 17.sp
                        )
                        // Only the loading flag is passed here, with no enable condition, so this
                        // button does not depend on the terms checkbox the way the register-tab
                        // Google button does.
                        PrimaryButton(
                            "Kontynuuj z Google",
                            remember(scope, repository, context, onChange, authNavigator) {
                                GoogleSignInAction(
                                    scope,
                                    repository,
                                    context,
                                    onChange,
                                    authNavigator,
                                    isLoading,
                                    generalMessage,
                                    errorMessage,
                                    0
                                )
                            },
                            Modifier.fillMaxWidth(),
                            loading = isLoading.value
                        )
                        // errorMessage is shown only in Google mode, together with two
                        // alternatives. generalMessage is drawn separately at the bottom, so both
                        // can be visible at once.
                        if (errorMessage.value != null) {
                            Text(
                                errorMessage.value ?: "",
                                color = AppColors.warning,
                                fontSize = 11.5.sp,
                                lineHeight = 16.sp
                            )
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // The fallback goes through OpenLinkAction with integer 1, the
                                // same class used for the terms links.
                                SecondaryButton(
                                    "OAuth (Chrome)",
                                    remember(repository, context) { OpenLinkAction(repository, context, 1) },
                                    Modifier.weight(1f)
                                )
                                // This action receives loginMode and errorMessage, the states that
                                // select the login method and control whether this fallback block
                                // is shown.
                                SecondaryButton(
                                    "Kod e-mail",
                                    remember { StateResetAction(loginMode, errorMessage, 3) },
                                    Modifier.weight(1f)
                                )
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The info and general messages sit outside every branch, so they render under whichever
        // tab or mode is active. Info uses the success colour and general the error colour. The
        // selector handlers above also receive both states.
        if (infoMessage.value != null) {
            Text(
                infoMessage.value ?: "",
                color = AppColors.success,
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
        }
        if (generalMessage.value != null) {
            Text(
                generalMessage.value ?: "",
                color = AppColors.error,
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
        }
    }
}
