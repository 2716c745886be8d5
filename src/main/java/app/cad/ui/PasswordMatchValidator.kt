/*
 * Serves as a submit handler: it compares the password and confirmation fields and, only when they
 * match, launches registerAccount in the given scope with all the registration field states and
 * callbacks.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import app.auth.SupabaseAuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sprawdza zgodność haseł i dopiero wtedy uruchamia dalszą obsługę w [scope].
 */
class PasswordMatchValidator(
    private val scope: CoroutineScope,
    private val passwordState: MutableState<String>,
    private val confirmState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val repository: SupabaseAuthRepository,
    private val loadingState: MutableState<Boolean>,
    private val infoState: MutableState<String?>,
    private val emailState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val onMessage: (String) -> Unit,
    private val onSuccess: () -> Unit,
    private val sentToState: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        // Uses exact String equality with no trimming, so a trailing space counts as a mismatch,
        // while two empty fields match and go ahead.
        if (passwordState.value != confirmState.value) {
            errorState.value = "Hasła muszą być identyczne."
            return
        }

        // invoke returns at once, and the OTP work runs later inside scope.
        scope.launch {
            registerAccount(repository, loadingState, errorState, infoState, emailState, passwordState, nameState, onMessage, onSuccess, sentToState)
        }
    }
}
