/*
 * Runs the Google sign-in flow and reports its outcome. It passes true to setChecked with
 * loadingState before the suspending signInWithGoogle call, and every result branch passes false
 * again before returning. A signed-in result reports the session's email through onMessage, and a
 * failure forwards the result's message.
 */
package app.cad.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.auth.Failed
import app.auth.GoogleUnavailable
import app.auth.NeedsBrowserFallback
import app.auth.SignedInResult
import app.auth.SupabaseAuthRepository
import app.ui.util.ComposeUtils as WorkshopPriceScreenKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun googleSignInCoroutine(
    authService: SupabaseAuthRepository,
    context: Context,
    onMessage: (String) -> Unit,
    loadingState: MutableState<Boolean>
) {
    val isLoading = true
    WorkshopPriceScreenKt.setChecked(loadingState, isLoading)
    val authResult = authService.signInWithGoogle(context)
    when (authResult) {
        is SignedInResult -> {
            onMessage("Zalogowano przez Google jako ${authResult.session.userEmail}")
            WorkshopPriceScreenKt.setChecked(loadingState, false)
            return
        }

        // Cancellation is not reported to the user; it starts the same browser OAuth login that
        // NeedsBrowserFallback uses.
        GoogleUnavailable -> {
            authService.startOAuthLogin(context)
            WorkshopPriceScreenKt.setChecked(loadingState, false)
            return
        }

        is NeedsBrowserFallback -> {
            authService.startOAuthLogin(context)
            WorkshopPriceScreenKt.setChecked(loadingState, false)
            return
        }

        is Failed -> {
            onMessage(authResult.message)
            WorkshopPriceScreenKt.setChecked(loadingState, false)
            return
        }
    }
}

/** The workshop panel's Google button: runs [googleSignInCoroutine] in [scope]. */
class GoogleNativeSignInAction(
    private val loadingState: MutableState<Boolean>,
    private val authService: SupabaseAuthRepository,
    private val onMessage: (String) -> Unit,
    private val context: Context,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        scope.launch { googleSignInCoroutine(authService, context, onMessage, loadingState) }
    }
}
