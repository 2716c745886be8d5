/*
 * Registers a new account (the repository's signup call with the e-mail, the password and the
 * name) and writes its outcome into the caller's state holders: signed in at once, or a code sent
 * to the e-mail for confirmation. It suspends, so it must be called from a coroutine.
 */
package app.cad.ui

import app.auth.SupabaseAuthRepository
import app.auth.EmailConfirmationRequired
import app.auth.SignedInState
import androidx.compose.runtime.MutableState

suspend fun registerAccount(
    repository: SupabaseAuthRepository,
    loading: MutableState<Boolean>,
    errorText: MutableState<String?>,
    infoText: MutableState<String?>,
    email: MutableState<String>,
    password: MutableState<String>,
    name: MutableState<String>,
    onMessage: (String) -> Unit,
    onDone: () -> Unit,
    sentTo: MutableState<String?>
) {
    // Clearing both messages before the call keeps text from an earlier attempt off the screen
    // while loading is shown.
    loading.value = true
    errorText.value = null
    infoText.value = null
    val result = repository.signUpWithEmail(
        email = email.value,
        password = password.value,
        name = name.value
    )
    result
        .onSuccess { state ->
            when (state) {
                is SignedInState -> {
                    onMessage("Witamy w Railio! Masz pełny dostęp do CAD i CAD PRO.")
                    onDone()
                }

                is EmailConfirmationRequired -> {
                    sentTo.value = state.email
                    infoText.value = "Sprawdź skrzynkę ${state.email} i wpisz 6-cyfrowy kod."
                }
            }
        }
        .onFailure { error ->
            errorText.value = error.message
        }
    // This line is reached after either branch, so the indicator is cleared on success and on
    // failure alike.
    loading.value = false
}
