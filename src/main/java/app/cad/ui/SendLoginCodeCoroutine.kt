/*
 * Requests a login code for the entered email, passing true as the second argument to
 * sendEmailOtp. Success sets sentState before showing a message, and failure sends the exception
 * message, or a fixed fallback, to onMessage. loadingState is reset to false either way.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import app.auth.SupabaseAuthRepository
import app.ui.util.ComposeUtils

suspend fun sendLoginCodeCoroutine(
    loadingState: MutableState<Boolean>,
    emailState: MutableState<String>,
    onMessage: (String) -> Unit,
    sentState: MutableState<Boolean>,
    authService: SupabaseAuthRepository
) {
    ComposeUtils.setChecked(loadingState, true)
    val sendResult = authService.sendEmailOtp(emailState.value, true)
    sendResult.onSuccess {
        sentState.value = true
        ComposeUtils.showMessage("Wysłano kod logowania na ", emailState.value, onMessage)
    }
    val exception = sendResult.exceptionOrNull()
    if (exception != null) {
        onMessage(exception.message ?: "Błąd wysyłki kodu")
    }
    ComposeUtils.setChecked(loadingState, false)
}
