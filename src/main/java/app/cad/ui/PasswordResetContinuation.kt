/*
 * Runs the reset request for the entered email, holding busy true during the call and clearing any
 * earlier error first. It then stores either a confirmation message or the failure's message.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.auth.SupabaseAuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun resetPassword(
    authRepository: SupabaseAuthRepository,
    busy: MutableState<Boolean>,
    errorState: MutableState<String?>,
    emailState: State<String>,
    messageState: MutableState<String?>,
) {
    busy.value = true
    errorState.value = null
    authRepository.sendPasswordReset(emailState.value)
        .onSuccess { messageState.value = "Wysłano link resetujący hasło na ${emailState.value}." }
        .onFailure { errorState.value = it.message }
    busy.value = false
}

/** The sign-in form's reset link: runs [resetPassword] in [scope]. */
class PasswordResetAction(
    private val scope: CoroutineScope,
    private val emailState: State<String>,
    private val errorState: MutableState<String?>,
    private val authRepository: SupabaseAuthRepository,
    private val busy: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        scope.launch { resetPassword(authRepository, busy, errorState, emailState, messageState) }
    }
}
