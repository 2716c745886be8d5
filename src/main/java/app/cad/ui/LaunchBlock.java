/*
 * Holds everything an authentication attempt needs. When invoked, it builds a fresh login or
 * sign-up job from the email and password states and hands it to the captured scope. The job also
 * receives the loading and error states and both callbacks.
 */
package app.cad.ui;

import androidx.compose.runtime.MutableState;
import app.auth.SupabaseAuthRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/** Launches the login (kind 0) or sign-up job in the given scope. */
public final class LaunchBlock implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final SupabaseAuthRepository authRepository;
    public final MutableState emailState;
    public final MutableState passwordState;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final Function1 onMessage;
    public final Function0 onSuccess;

    public LaunchBlock(CoroutineScope scope, SupabaseAuthRepository authRepository, MutableState emailState, MutableState passwordState, MutableState loadingState, MutableState errorState, Function1 onMessage, Function0 onSuccess, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.authRepository = authRepository;
        this.emailState = emailState;
        this.passwordState = passwordState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.onMessage = onMessage;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object invoke() {
        // Kind 0 signs in with the e-mailed code (login) and every other value with the password
        // (loginAction); the fields are, in order, loading, error, e-mail and password or code.
        switch (this.kind) {
            case 0:
                // The email and password are passed as states, not as strings, and a new job
                // object is created on every invoke.
                Function2 loginAction = (scope, continuation) -> LoginCoroutineKt.login(this.authRepository, this.emailState, this.passwordState, this.loadingState, this.errorState, this.onMessage, this.onSuccess, (Continuation) continuation);
                g3.w_2.p(this.scope, null, loginAction, 3);
                return Unit.INSTANCE;
            default:
                Function2 signUpAction = (scope, continuation) -> LoginActionKt.loginAction(this.authRepository, this.emailState, this.passwordState, this.loadingState, this.errorState, this.onMessage, this.onSuccess, (Continuation) continuation);
                g3.w_2.p(this.scope, null, signUpAction, 3);
                return Unit.INSTANCE;
        }
    }
}
