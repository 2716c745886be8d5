/*
 * Requests a login code for the entered email, passing true as the second argument to
 * sendEmailOtp. Success sets sentState before showing a message, and failure sends the exception
 * message, or a fixed fallback, to onError. loadingState is reset to false either way.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import app.auth.SupabaseAuthRepository
import app.ui.util.ComposeUtils
import app.ui.util.ComposeUtils as WorkshopPriceScreenKt

suspend fun sendLoginCodeCoroutine(
    loadingState: MutableState<Boolean>,
    emailState: MutableState<String>,
    onError: (String) -> Unit,
    sentState: MutableState<Boolean>,
    authService: SupabaseAuthRepository
) {
    val isLoading = true
    WorkshopPriceScreenKt.setChecked(loadingState, isLoading)
    val sendResult = authService.sendEmailOtp(emailState.value, true)
    sendResult.onSuccess {
        sentState.value = true
        ComposeUtils.showMessage("Wysłano kod logowania na ", emailState.value, onError)
    }
    val exception = sendResult.exceptionOrNull()
    if (exception != null) {
        onError(exception.message ?: "Błąd wysyłki kodu")
    }
    WorkshopPriceScreenKt.setChecked(loadingState, false)
}
