/*
 * Sets the loading flag and clears the old error, then calls verifyLoginCode with the current
 * field values. On success it shows a toast and calls onFinished, and on failure it stores the
 * exception message.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import app.auth.SupabaseAuthRepository

/** Sends the entered e-mail and password, then reports success or shows the error message. */
internal suspend fun login(
            authRepository: SupabaseAuthRepository,
            loading: MutableState<Boolean>,
            error: MutableState<String?>,
            email: MutableState<String>,
            password: MutableState<String>,
            toast: (String) -> Unit,
            onFinished: () -> Unit,
        ) {
            loading.value = true
            error.value = null
            authRepository.verifyLoginCode(email = email.value, code = password.value)
                .onSuccess {
                    toast("Zalogowano pomyślnie")
                    onFinished()
                }
                .onFailure { error.value = it.message }
            // Loading is cleared after either outcome, because neither result handler returns
            // early.
            loading.value = false
        }
