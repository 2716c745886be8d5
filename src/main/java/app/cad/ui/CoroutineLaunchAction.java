/*
 * A no-argument action that launches one of three coroutines in a stored scope, picked by an int
 * mode fixed at construction. All three coroutines get the loading and e-mail states, a third
 * state, the service and the callback, so the caller picks the flow only through mode.
 */
package app.cad.ui;

import app.auth.SupabaseAuthRepository;

public final class CoroutineLaunchAction implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SupabaseAuthRepository service;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState emailState;
    public final androidx.compose.runtime.MutableState thirdState;
    public final kotlin.jvm.functions.Function1 callback;

    public CoroutineLaunchAction(kotlinx.coroutines.CoroutineScope scope, SupabaseAuthRepository service, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState emailState, androidx.compose.runtime.MutableState thirdState, kotlin.jvm.functions.Function1 callback, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.service = service;
        this.loadingState = loadingState;
        this.emailState = emailState;
        this.thirdState = thirdState;
        this.callback = callback;
    }

    /**
     * The second constructor fixes mode to 1 and takes the callback before thirdState, so its
     * argument order differs from the first constructor.
     */
    public CoroutineLaunchAction(kotlinx.coroutines.CoroutineScope scope, SupabaseAuthRepository service, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState emailState, kotlin.jvm.functions.Function1 callback, androidx.compose.runtime.MutableState thirdState) {
        this.mode = 1;
        this.scope = scope;
        this.service = service;
        this.loadingState = loadingState;
        this.emailState = emailState;
        this.callback = callback;
        this.thirdState = thirdState;
    }

    // Launches the coroutine selected by mode in the given scope
    @Override
    public final Object invoke() {
        // Mode 0 (the confirm button) starts verifyCodeCoroutine and mode 1 (the send button)
        // sendLoginCodeCoroutine; every other
        // value, negatives included, falls to LoginCoroutine2.
        switch (this.mode) {
            case 0: {
                kotlin.jvm.functions.Function2 coroutine = (scope, continuation) -> VerifyCodeCoroutineKt.verifyCodeCoroutine(this.loadingState, this.thirdState, this.emailState, this.callback, this.service, (kotlin.coroutines.Continuation) continuation);
                // Each branch launches its coroutine in the scope with the default context and
                // start, then returns Unit.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                kotlin.jvm.functions.Function2 coroutine = (scope, continuation) -> SendLoginCodeCoroutineKt.sendLoginCodeCoroutine(this.loadingState, this.emailState, this.callback, this.thirdState, this.service, (kotlin.coroutines.Continuation) continuation);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlin.jvm.functions.Function2 coroutine = (scope, continuation) -> LoginCoroutine2Kt.performLogin(this.service, this.loadingState, this.emailState, this.thirdState, this.callback, (kotlin.coroutines.Continuation) continuation);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
