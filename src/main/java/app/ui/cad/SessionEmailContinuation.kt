/*
 * A suspend callback that shows the pending error in a snackbar, or the pending notice when there
 * is no error. Afterwards it clears both messages in the auth repository.
 */
package app.ui.cad

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import app.auth.SupabaseAuthRepository

import kotlinx.coroutines.CoroutineScope

class SessionEmailContinuation(
    private val snackbarHostState: SnackbarHostState,
    private val auth: SupabaseAuthRepository,
    private val errorState: MutableState<String?>,
    private val noticeState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        var value = errorState.value
        if (value == null) {
            value = noticeState.value
        }
        // A non-null but blank error is not replaced by the notice, so nothing is shown and
        // nothing is cleared.
        if (value != null && !value.isBlank()) {
            snackbarHostState.showSnackbar(value)
            // Both messages are cleared once the snackbar has been shown
            auth.errorMessage.value = null
            auth.noticeMessage.value = null
        }
    }
}
