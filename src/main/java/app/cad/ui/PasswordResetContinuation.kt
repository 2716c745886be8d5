/*
 * Runs the reset request for the entered email, holding busy true during the call and clearing any
 * earlier error first. It then stores either a confirmation message or the failure's message.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.auth.SupabaseAuthRepository

suspend fun resetPassword(
    authRepository: SupabaseAuthRepository,
    busy: MutableState<Boolean>,
    errorState: MutableState<String?>,
    emailState: State<String>,
    messageState: MutableState<String?>,
) {
    busy.value = true
    errorState.value = null
    authRepository.refreshSession(emailState.value)
        .onSuccess { messageState.value = "Wysłano link resetujący hasło na ${emailState.value}." }
        .onFailure { errorState.value = it.message }
    busy.value = false
}
