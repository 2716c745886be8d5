/*
 * Signs in with the entered email and password while the loading flag is raised, then reports
 * either the signed-in email or the error message through onResult.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import app.auth.SupabaseAuthRepository
import app.ui.util.ComposeUtils as StateHelpers

internal suspend fun performLogin(
    authRepository: SupabaseAuthRepository,
    loadingState: MutableState<Boolean>,
    emailState: MutableState<String>,
    passwordState: MutableState<String>,
    onResult: (String) -> Unit,
) {
    StateHelpers.setChecked(loadingState, true)
    authRepository.signInWithEmail(emailState.value, passwordState.value)
        .onSuccess { session -> onResult("Zalogowano jako " + session.userEmail) }
        .exceptionOrNull()?.let { error ->
            val message = error.message
            // A failure that carries no message falls back to a generic login-error text.
            onResult(message ?: "Błąd logowania")
        }
    StateHelpers.setChecked(loadingState, false)
}
