/*
 * Starts a sign-in job when invoked as a no-argument callback. The job receives the auth
 * repository, the Android context, both callbacks and the loading, error and session states. A
 * fresh job object is created on each invoke and given to the captured scope.
 */
package app.cad.ui;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import app.auth.SupabaseAuthRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/** Launches the Google sign-in job in the given scope. */
public final class LaunchCoroutine implements Function0 {
    /**
     * The kind is stored, but both branches in invoke build the same job with the same arguments,
     * so any kind value gives the same result.
     */
    public final int kind;
    public final CoroutineScope scope;
    public final SupabaseAuthRepository authRepository;
    public final Context context;
    public final Function1 onMessage;
    public final Function0 onSuccess;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState sessionState;

    public LaunchCoroutine(CoroutineScope scope, SupabaseAuthRepository authRepository, Context context, Function1 onMessage, Function0 onSuccess, MutableState loadingState, MutableState errorState, MutableState sessionState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.authRepository = authRepository;
        this.context = context;
        this.onMessage = onMessage;
        this.onSuccess = onSuccess;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.sessionState = sessionState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Unlike the email flow, this job also receives the context and a session state,
                // and it takes no email or password.
                GoogleSignInJob googleSignInJob = new GoogleSignInJob(this.authRepository, this.context, this.onMessage, this.onSuccess, this.loadingState, this.errorState, this.sessionState, null);
                g3.w_2.p(this.scope, null, googleSignInJob, 3);
                return Unit.INSTANCE;
            default:
                // The default branch covers every kind other than 0.
                GoogleSignInJob googleSignInJob2 = new GoogleSignInJob(this.authRepository, this.context, this.onMessage, this.onSuccess, this.loadingState, this.errorState, this.sessionState, null);
                g3.w_2.p(this.scope, null, googleSignInJob2, 3);
                return Unit.INSTANCE;
        }
    }
}
