/*
 * Sets the loading flag and clears the error, then calls verifySignupCode with the e-mail and the
 * entered code. On success it shows a welcome toast and calls onFinished, and on failure it stores
 * the message.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import app.auth.SupabaseAuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Activates the account of the given e-mail with the entered code. */
internal suspend fun activateAccount(
            authRepository: SupabaseAuthRepository,
            email: String,
            loading: MutableState<Boolean>,
            error: MutableState<String?>,
            code: MutableState<String>,
            toast: (String) -> Unit,
            onFinished: () -> Unit,
        ) {
            loading.value = true
            error.value = null
            authRepository.verifySignupCode(email = email, code = code.value)
                .onSuccess {
                    toast("Konto aktywowane — witamy w Railmate!")
                    onFinished()
                }.onFailure { error.value = it.message }
            // Loading is reset after either result, so the form becomes usable again.
            loading.value = false
        }

/**
 * The sign-up form's "Potwierdź" button: activates the account of the pending e-mail (else the
 * typed one) with the entered code, in [scope]. It stands for activateAccountAction of
 * ProjectActions.kt, which is built with the CAD Pro screen.
 */
class ConfirmEmailAction(
    private val scope: CoroutineScope,
    private val pendingEmail: MutableState<String?>,
    private val typedEmail: MutableState<String>,
    private val authRepository: SupabaseAuthRepository,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val code: MutableState<String>,
    private val toast: (String) -> Unit,
    private val onFinished: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val email = pendingEmail.value ?: typedEmail.value
        scope.launch { activateAccount(authRepository, email, loading, error, code, toast, onFinished) }
    }
}
