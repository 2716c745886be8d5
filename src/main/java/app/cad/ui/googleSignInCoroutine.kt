/*
 * Runs the Google sign-in flow and reports its outcome. It passes true to setChecked with
 * loadingState before the suspending signInWithGoogle call, and every result branch passes false
 * again before returning. A signed-in result reports the session's email through onMessage, and a
 * failure forwards the result's message.
 */
package app.cad.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.auth.AuthResult
import app.auth.SupabaseAuthRepository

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
        is AuthResult.SignedInResult -> {
            onMessage("Zalogowano przez Google jako ${authResult.session.userEmail}")
            WorkshopPriceScreenKt.setChecked(loadingState, false)
            return
        }

        // Cancellation is not reported to the user; it starts the same browser OAuth login that
        // NeedsBrowserFallback uses.
        AuthResult.Cancelled -> {
            authService.startOAuthLogin(context)
            WorkshopPriceScreenKt.setChecked(loadingState, false)
            return
        }

        is AuthResult.NeedsBrowserFallback -> {
            authService.startOAuthLogin(context)
            WorkshopPriceScreenKt.setChecked(loadingState, false)
            return
        }

        is AuthResult.Failed -> {
            onMessage(authResult.message)
            WorkshopPriceScreenKt.setChecked(loadingState, false)
            return
        }
    }
}
