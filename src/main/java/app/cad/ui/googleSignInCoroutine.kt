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
import app.ui.util.ComposeUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

suspend fun googleSignInCoroutine(
    authService: SupabaseAuthRepository,
    context: Context,
    onMessage: (String) -> Unit,
    loadingState: MutableState<Boolean>
) {
    ComposeUtils.setChecked(loadingState, true)
    val authResult = authService.signInWithGoogle(context)
    when (authResult) {
        is SignedInResult -> {
            onMessage("Zalogowano przez Google jako ${authResult.session.userEmail}")
            ComposeUtils.setChecked(loadingState, false)
            return
        }

        // Cancellation is not reported to the user; it starts the same browser OAuth login that
        // NeedsBrowserFallback uses.
        GoogleUnavailable -> {
            authService.startOAuthLogin(context)
            ComposeUtils.setChecked(loadingState, false)
            return
        }

        is NeedsBrowserFallback -> {
            authService.startOAuthLogin(context)
            ComposeUtils.setChecked(loadingState, false)
            return
        }

        is Failed -> {
            onMessage(authResult.message)
            ComposeUtils.setChecked(loadingState, false)
            return
        }
    }
}

/**
 * The coroutine that the workshop panel's Google button (ProjectUpdateAction kind 0) launches: it
 * runs [googleSignInCoroutine] with the button's repository, context, message callback and loading
 * state.
 */
internal class ProjectTask(
    private val authService: SupabaseAuthRepository,
    private val context: Context,
    private val onMessage: (String) -> Unit,
    private val loadingState: MutableState<*>,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { googleSignInCoroutine(authService, context, onMessage, loadingState as MutableState<Boolean>) }
            .startCoroutineUninterceptedOrReturn(completion)
}
