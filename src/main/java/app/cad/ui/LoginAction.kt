/*
 * Signs in with the typed email and password, reports the session's email through onLoggedIn and
 * then calls onDone; on failure the error message goes to errorText.
 */
package app.cad.ui

import app.auth.SupabaseAuthRepository
import androidx.compose.runtime.MutableState

suspend fun loginAction(
    repository: SupabaseAuthRepository,
    loading: MutableState<Boolean>,
    errorText: MutableState<String?>,
    email: MutableState<String>,
    password: MutableState<String>,
    onLoggedIn: (String) -> Unit,
    onDone: () -> Unit
) {
    loading.value = true
    errorText.value = null
    val result = repository.signInWithEmail(
        email = email.value,
        password = password.value
    )
    result
        .onSuccess { session ->
            onLoggedIn("Zalogowano jako ${session.userEmail}")
            onDone()
        }
        .onFailure { error ->
            errorText.value = error.message
        }
    // This runs after both branches, so loading ends either way.
    loading.value = false
}
