/*
 * The sign-in half of ProjectLoader (its variant 0), run in the loader's coroutine scope: hands
 * the finished Google sign-in activity's result to the auth repository, reports a failure through
 * callback, and calls onSignedIn once a session is stored. No screen builds that variant yet.
 */
package app.cad.ui

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.auth.Failed
import app.auth.SignedInResult
import app.auth.SupabaseAuthRepository
import kotlinx.coroutines.CoroutineScope

internal class SignInResultTask(
    private val authRepository: SupabaseAuthRepository,
    private val result: ActivityResult,
    private val callback: (String) -> Unit,
    private val onSignedIn: () -> Unit,
    private val context: Context,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val outcome = authRepository.handleGoogleSignInResult(result.data)) {
            is SignedInResult -> onSignedIn()
            is Failed -> callback(outcome.message)
            else -> Unit
        }
    }
}
