/*
 * Runs a full Google sign-in through authService.signInWithGoogle as a resumable coroutine body
 * and maps the AuthResult onto UI state. Before the call it raises loadingState and clears
 * messageState and errorState, so no message from an earlier attempt remains. Success sends the
 * user's email in a message to onSignedIn and then calls onSignInDone; GoogleUnavailable and
 * NeedsBrowserFallback call resetGoogleSignIn on androidContext, the fallback also setting
 * errorState; a Failed message is written to messageState. Each branch lowers loadingState itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.cad.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.auth.AuthResult
import app.auth.Failed
import app.auth.GoogleUnavailable
import app.auth.NeedsBrowserFallback
import app.auth.SignedInResult
import app.auth.SupabaseAuthRepository

internal class GoogleSignInJob(
    val authService: SupabaseAuthRepository,
    val androidContext: Context,
    val onSignedIn: kotlin.Function1<String, Unit>,
    val onSignInDone: Function0<Unit>,
    val loadingState: MutableState<Boolean>,
    val messageState: MutableState<String?>,
    val errorState: MutableState<String?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Resume point: 0 before signInWithGoogle, 1 after it has suspended; any other value throws.
     */
    var label: Int = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> =
        GoogleSignInJob(
            authService = authService,
            androidContext = androidContext,
            onSignedIn = onSignedIn,
            onSignInDone = onSignInDone,
            loadingState = loadingState,
            messageState = messageState,
            errorState = errorState,
            completion = completion as Continuation<Any?>,
        )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val intercepted = COROUTINE_SUSPENDED
        val signInResult: Any?
        when (this.label) {
            0 -> {
                result.getOrThrow()
                loadingState.value = true
                messageState.value = null
                errorState.value = null
                // Set before the call so that a resume enters the second branch rather than
                // starting a second sign-in.
                this.label = 1
                // If signInWithGoogle suspends, the marker is returned at once and the result
                // later arrives through the resume branch.
                signInResult = suspend { authService.signInWithGoogle(androidContext) }.startCoroutineUninterceptedOrReturn(this)
                if (signInResult === intercepted) return intercepted
            }
            1 -> {
                signInResult = result.getOrThrow()
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine",
            )
        }
        // A value of any other type fails this cast with ClassCastException and leaves
        // loadingState true.
        when (val authState = signInResult as AuthResult) {
            is SignedInResult -> {
                onSignedIn.invoke(
                    "Zalogowano przez Google jako " + authState.session.userEmail,
                )
                // onSignInDone runs only after onSignedIn has taken the message, and loadingState
                // goes false after both callbacks return.
                onSignInDone.invoke()
                loadingState.value = false
            }
            GoogleUnavailable -> {
                // No result from Google resets the sign-in state but writes no message to
                // messageState or errorState.
                authService.resetGoogleSignIn(androidContext)
                loadingState.value = false
            }
            is NeedsBrowserFallback -> {
                errorState.value = authState.reason
                // errorState is written before the reset, so the reason is already set when
                // resetGoogleSignIn runs.
                authService.resetGoogleSignIn(androidContext)
                loadingState.value = false
            }
            is Failed -> {
                messageState.value = authState.message
                loadingState.value = false
            }
        }
        return Unit
    }

    /**
     * Each invoke creates a fresh copy via create and starts it with Unit.
     */
    override fun invoke(
        scope: CoroutineScope,
        completion: Continuation<Unit>,
    ): Any? = (create(scope, completion) as GoogleSignInJob).invokeSuspend(Result.success(Unit))
}
