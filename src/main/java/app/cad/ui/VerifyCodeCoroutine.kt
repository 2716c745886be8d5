/*
 * Verifies an emailed code. It passes true to setChecked on loadingState, then calls
 * verifyLoginCode with the email and the code. On success it shows a signed-in message, on failure
 * it reports the exception message, and in either case it finally passes false.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import app.auth.SupabaseAuthRepository
import app.ui.util.ComposeUtils

suspend fun verifyCodeCoroutine(
    loadingState: MutableState<Boolean>,
    codeState: MutableState<String>,
    emailState: MutableState<String>,
    onError: (String) -> Unit,
    authService: SupabaseAuthRepository
) {
    ComposeUtils.setChecked(loadingState, true)
    val authResult = authService.verifyLoginCode(emailState.value, codeState.value)
    authResult.onSuccess { session ->
        ComposeUtils.showMessage("Zalogowano jako ", session.userEmail, onError)
    }
    val exception = authResult.exceptionOrNull()
    if (exception != null) {
        // Falls back to a fixed text when the exception carries no message.
        onError(exception.message ?: "Błąd weryfikacji kodu")
    }
    ComposeUtils.setChecked(loadingState, false)
}
