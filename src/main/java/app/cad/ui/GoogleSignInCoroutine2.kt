/*
 * Finishes a Google sign-in from an activity result. It passes the result's intent data to the
 * auth repository and turns the outcome into a user message or a browser fallback. The whole call
 * is bracketed by isLoading, so any button bound to that flag shows progress until the outcome has
 * been handled.
 */
package app.cad.ui

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.auth.AuthResult
import app.auth.Failed
import app.auth.GoogleUnavailable
import app.auth.NeedsBrowserFallback
import app.auth.SignedInResult
import app.auth.SupabaseAuthRepository

class GoogleSignInCoroutine2(
    val googleAuth: SupabaseAuthRepository,
    val signInResult: ActivityResult,
    val onResult: (String) -> Unit,
    val context: Context,
    val isLoading: MutableState<Boolean>
) {

    suspend operator fun invoke() {
        isLoading.value = true
        val result: AuthResult = googleAuth.handleGoogleSignInResult(signInResult.data)
        when (result) {
            is SignedInResult -> {
                onResult("Zalogowano przez Google jako " + result.session.userEmail)
            }

            // Without a native result the sign-in continues in the browser
            GoogleUnavailable -> {
                googleAuth.startOAuthLogin(context)
            }

            is NeedsBrowserFallback -> {
                googleAuth.startOAuthLogin(context)
            }

            is Failed -> {
                val msg = result.message
                onResult(msg)
            }
        }
        isLoading.value = false
    }
}
