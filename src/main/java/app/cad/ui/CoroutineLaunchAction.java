/*
 * A no-argument action that launches one of three coroutines in a stored scope, picked by an int
 * mode fixed at construction. All three coroutine types get null first, then the three states, the
 * service and the callback in the same order, so the caller picks the flow only through mode.
 */
package app.cad.ui;

import app.auth.SupabaseAuthRepository;

public final class CoroutineLaunchAction implements V2.a_2 {

    public final int mode;
    public final g3.u_2 scope;
    public final SupabaseAuthRepository service;
    public final O.a0_2 firstState;
    public final O.a0_2 secondState;
    public final O.a0_2 thirdState;
    public final V2.c_2 callback;

    public CoroutineLaunchAction(g3.u_2 scope, SupabaseAuthRepository service, O.a0_2 firstState, O.a0_2 secondState, O.a0_2 thirdState, V2.c_2 callback, int mode) {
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
    public CoroutineLaunchAction(g3.u_2 scope, SupabaseAuthRepository service, O.a0_2 firstState, O.a0_2 secondState, V2.c_2 callback, O.a0_2 thirdState) {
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
        // Mode 0 starts SendLoginCodeCoroutine and mode 1 starts VerifyCodeCoroutine; every other
        // value, negatives included, falls to LoginCoroutine2.
        switch (this.mode) {
            case 0: {
                SendLoginCodeCoroutine coroutine = new SendLoginCodeCoroutine(null, this.firstState, this.secondState, this.thirdState, this.service, this.callback);
                // Each branch hands its coroutine to g3.w_2.p with the scope, null and 3, then
                // returns I2.z_2.a.
                g3.w_2.p(this.scope, null, coroutine, 3);
                return I2.z_2.a;
            }
            case 1: {
                VerifyCodeCoroutine coroutine = new VerifyCodeCoroutine(null, this.firstState, this.secondState, this.thirdState, this.service, this.callback);
                g3.w_2.p(this.scope, null, coroutine, 3);
                return I2.z_2.a;
            }
            default: {
                LoginCoroutine2 coroutine = new LoginCoroutine2(null, this.firstState, this.secondState, this.thirdState, this.service, this.callback);
                g3.w_2.p(this.scope, null, coroutine, 3);
                return I2.z_2.a;
            }
        }
    }
}
