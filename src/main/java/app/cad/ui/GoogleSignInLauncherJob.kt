/*
 * Processes a Google sign-in Intent as a resumable coroutine body: it raises loadingState, passes
 * signInLauncher.f and authService to a GoogleSignInIntentJob run through g3.w_2.x, and maps the
 * GoogleSignInResult onto UI state. Success sends the user's email in a message to onSignedIn and
 * then calls onSignInDone; cancel and error call resetGoogleSignIn on context2, with error also
 * writing its reason to errorState; a notice goes to emailState. loadingState goes false after
 * whichever branch ran.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.cad.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.Dispatchers
import app.auth.SupabaseAuthRepository as AuthService
import app.auth.GoogleUnavailable as GoogleSignInCancelled
import app.auth.NeedsBrowserFallback as GoogleSignInError
import app.auth.Failed as GoogleSignInNotice
import app.auth.AuthResult as GoogleSignInResult
import app.auth.SignedInResult as GoogleSignInSuccess

internal class GoogleSignInLauncherJob(
    val authService: AuthService,
    val signInLauncher: ActivityResult,
    val onSignedIn: kotlin.Function1<String, Unit>,
    val onSignInDone: Function0<Unit>,
    val context2: Context,
    val loadingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val emailState: MutableState<String?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Resume point: 0 before the intent job, 1 after it has suspended; any other value throws.
     */
    var label: Int = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> =
        GoogleSignInLauncherJob(
            authService = authService,
            signInLauncher = signInLauncher,
            onSignedIn = onSignedIn,
            onSignInDone = onSignInDone,
            context2 = context2,
            loadingState = loadingState,
            errorState = errorState,
            emailState = emailState,
            completion = completion as Continuation<Any?>,
        )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val intercepted = COROUTINE_SUSPENDED
        val signInResult: Any?
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // Unlike GoogleSignInJob, emailState and errorState are not cleared first, so
                // values from an earlier attempt stay until a new result overwrites them.
                loadingState.value = true
                val intent: Intent? = signInLauncher.data
                // Set before the call so that a resume lands in the second branch rather than
                // launching the intent job again.
                this.label = 1
                // Processes the returned sign-in intent on the IO dispatcher
                signInResult = g3.w_2.x(Dispatchers.IO, GoogleSignInIntentJob(intent, authService, null), this)
                if (signInResult === intercepted) return intercepted
            }
            1 -> {
                // The resumed value is used as delivered, without the Result unwrapping the
                // repository jobs do, and is cast to GoogleSignInResult below.
                signInResult = result.getOrThrow()
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine",
            )
        }
        // A value of any other type fails this cast with ClassCastException, so loadingState is
        // never reset in that case.
        when (val authState = signInResult as GoogleSignInResult) {
            is GoogleSignInSuccess -> {
                onSignedIn.invoke(
                    "Zalogowano przez Google jako " + authState.session.userEmail,
                )
                onSignInDone.invoke()
            }
            // Cancel only resets the Google sign-in state; errorState and emailState keep their
            // values.
            GoogleSignInCancelled -> authService.resetGoogleSignIn(context2)
            is GoogleSignInError -> {
                errorState.value = authState.reason
                authService.resetGoogleSignIn(context2)
            }
            is GoogleSignInNotice -> {
                emailState.value = authState.message
            }
        }
        // Reached after every handled result, so one assignment lowers loadingState for all four
        // branches.
        loadingState.value = false
        return Unit
    }

    /**
     * Each invoke creates a fresh copy via create and starts it with Unit.
     */
    override fun invoke(
        scope: CoroutineScope,
        completion: Continuation<Unit>,
    ): Any? = (create(scope, completion) as GoogleSignInLauncherJob).invokeSuspend(Result.success(Unit))
}

/** The IO block of [GoogleSignInLauncherJob]: reads the sign-in activity's result through handleGoogleSignInResult. */
internal class GoogleSignInIntentJob(
    private val intent: Intent?,
    private val authService: AuthService,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> GoogleSignInResult {
    override suspend fun invoke(scope: CoroutineScope): GoogleSignInResult = authService.handleGoogleSignInResult(intent)
}
