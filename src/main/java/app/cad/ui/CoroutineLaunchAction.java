/*
 * A no-argument action that launches one of three coroutines in a stored scope, picked by an int
 * mode fixed at construction. All three coroutine types get null first, then the three states, the
 * service and the callback in the same order, so the caller picks the flow only through mode.
 */
package app.cad.ui;

import app.auth.SupabaseAuthRepository;

public final class CoroutineLaunchAction implements V2.a_2 {

    public final int mode;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SupabaseAuthRepository service;
    public final androidx.compose.runtime.MutableState firstState;
    public final androidx.compose.runtime.MutableState secondState;
    public final androidx.compose.runtime.MutableState thirdState;
    public final kotlin.jvm.functions.Function1 callback;

    public CoroutineLaunchAction(kotlinx.coroutines.CoroutineScope scope, SupabaseAuthRepository service, androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState thirdState, kotlin.jvm.functions.Function1 callback, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.service = service;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.callback = callback;
    }

    /**
     * The second constructor fixes mode to 1 and takes the callback before thirdState, so its
     * argument order differs from the first constructor.
     */
    public CoroutineLaunchAction(kotlinx.coroutines.CoroutineScope scope, SupabaseAuthRepository service, androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState, kotlin.jvm.functions.Function1 callback, androidx.compose.runtime.MutableState thirdState) {
        this.mode = 1;
        this.scope = scope;
        this.service = service;
        this.firstState = firstState;
        this.secondState = secondState;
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
                kotlin.jvm.functions.Function2 coroutine = (scope, continuation) -> VerifyCodeCoroutineKt.verifyCodeCoroutine(this.firstState, this.thirdState, this.secondState, this.callback, this.service, (kotlin.coroutines.Continuation) continuation);
                // Each branch hands its coroutine to g3.w_2.p with the scope, null and 3, then
                // returns I2.z_2.a.
                g3.w_2.p(this.scope, null, coroutine, 3);
                return I2.z_2.a;
            }
            case 1: {
                kotlin.jvm.functions.Function2 coroutine = (scope, continuation) -> SendLoginCodeCoroutineKt.sendLoginCodeCoroutine(this.firstState, this.secondState, this.callback, this.thirdState, this.service, (kotlin.coroutines.Continuation) continuation);
                g3.w_2.p(this.scope, null, coroutine, 3);
                return I2.z_2.a;
            }
            default: {
                kotlin.jvm.functions.Function2 coroutine = (scope, continuation) -> LoginCoroutine2Kt.performLogin(this.service, this.firstState, this.secondState, this.thirdState, this.callback, (kotlin.coroutines.Continuation) continuation);
                g3.w_2.p(this.scope, null, coroutine, 3);
                return I2.z_2.a;
            }
        }
    }
}
