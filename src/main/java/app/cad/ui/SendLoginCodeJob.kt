/*
 * Requests a one-time login code through the repository while the loading flag is raised. On
 * success it records the sent state and a message, which also goes to onCodeSent; on failure it
 * stores the error message.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import app.auth.SupabaseAuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun sendLoginCodeJob(
    repository: SupabaseAuthRepository,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    email: MutableState<String>,
    onCodeSent: (String) -> Unit,
    codeSent: MutableState<Boolean>,
    sentMessage: MutableState<String?>,
) {
    loading.value = true
    error.value = null
    repository.sendEmailOtp(email = email.value, channel = true).fold(
        onSuccess = {
            codeSent.value = true
            sentMessage.value = "Wysłano kod logowania na ${email.value}"
            onCodeSent("Wysłano kod logowania na ${email.value}")
        },
        onFailure = { error.value = it.message }
    )
    // This runs after either branch of the fold, so the flag clears on success and on failure
    // alike.
    loading.value = false
}

/** The sign-in form's "Wyślij kod" button: runs [sendLoginCodeJob] in [scope]. */
class SendCodeAction(
    private val scope: CoroutineScope,
    private val repository: SupabaseAuthRepository,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val email: MutableState<String>,
    private val onCodeSent: (String) -> Unit,
    private val codeSent: MutableState<Boolean>,
    private val sentMessage: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        scope.launch { sendLoginCodeJob(repository, loading, error, email, onCodeSent, codeSent, sentMessage) }
    }
}
