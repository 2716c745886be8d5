/*
 * The account screen: signed out, the guest card (SignInCardContent kind 0) and the sign-up and sign-in card (AuthFormContent: register with a
 * confirmation code, password, e-mail login code, reset mail, Google); always the settings card
 * (SettingsScreenContent: privacy and terms, account deletion, sign-out). onDone closes it after a
 * sign-in, onClose after sign-out or the guest button; onMessage shows a message in the snackbar.
 */
package app.ui.modals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.auth.SupabaseAuthRepository
import app.cad.ui.AuthFormContent
import app.cad.ui.SecondarySettingKeys
import app.cad.ui.FrameProfileOption
import app.cad.ui.ProfileSectionOption
import app.cad.ui.SettingsScreenContent
import app.cad.ui.SignInCardContent

@Composable
fun Pro30AddProductModal(auth: SupabaseAuthRepository, onClose: () -> Any?, onDone: () -> Any?, onMessage: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val isLoading = remember { mutableStateOf(false) }
    val authForm = remember(auth) {
        AuthFormContent(
            scope, auth, { message -> onMessage(message.toString()) }, { onDone() }, context,
            accountType = mutableStateOf(ProfileSectionOption.REGISTER),
            generalMessage = mutableStateOf(null),
            infoMessage = mutableStateOf(null),
            activationEmail = mutableStateOf(null),
            activationCode = mutableStateOf(""),
            isLoading = isLoading,
            loginEmail = mutableStateOf(""),
            loginMode = mutableStateOf(FrameProfileOption.PASSWORD),
            signUpName = mutableStateOf(""),
            password = mutableStateOf(""),
            confirmPassword = mutableStateOf(""),
            termsAccepted = mutableStateOf(false),
            errorMessage = mutableStateOf(null),
            codeSent = mutableStateOf(false),
            loginCode = mutableStateOf(""),
        )
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SecondarySettingKeys.keyBravo(currentComposer, 0)
        if (auth.sessionState.value == null) {
            // Guest mode: the card's button leaves the account screen without an account.
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    remember(onClose) { SignInCardContent({ onClose() }, 0) }(x.t_2, currentComposer as O.p_2, 0)
                }
            }
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) { authForm(this) }
            }
        }
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                SettingsScreenContent(auth, context, scope, { onClose() }, auth.sessionState, isLoading)
            }
        }
    }
}
