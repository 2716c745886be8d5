/*
 * Sets the loading flag and clears the error, then calls resetPassword with the token as access
 * token and the entered password. On success it shows a welcome toast and calls onFinished, and on
 * failure it stores the message.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import app.auth.SupabaseAuthRepository

/** Activates the account with the given token and the entered password. */
internal suspend fun activateAccount(
            authRepository: SupabaseAuthRepository,
            token: String,
            loading: MutableState<Boolean>,
            error: MutableState<String?>,
            newPassword: MutableState<String>,
            toast: (String) -> Unit,
            onFinished: () -> Unit,
        ) {
            loading.value = true
            error.value = null
            authRepository.resetPassword(accessToken = token, newPassword = newPassword.value)
                .onSuccess {
                    toast("Konto aktywowane — witamy w Railmate!")
                    onFinished()
                }.onFailure { error.value = it.message }
            // Loading is reset after either result, so the form becomes usable again.
            loading.value = false
        }
