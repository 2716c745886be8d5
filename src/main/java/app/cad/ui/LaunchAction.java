/*
 * Starts a project coroutine in the given scope and returns at once. Mode 0 launches
 * LoadProjectCoroutine and any other mode launches ProjectSaveCoroutine, both with the same
 * repository.
 */
package app.cad.ui;

import app.auth.SupabaseAuthRepository;

public final class LaunchAction implements V2.Function0 {
    public final int mode;
    public final g3.CoroutineScope scope;
    public final SupabaseAuthRepository uiState;

    public LaunchAction(g3.CoroutineScope scope, SupabaseAuthRepository uiState, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The 3 is the default-argument mask, so launch runs with its default context and
                // start mode.
                g3.BuildersKt.launch(this.scope, null, new LoadProjectCoroutine(this.uiState, null), 3);
                break;
            default:
                g3.BuildersKt.launch(this.scope, null, new ProjectSaveCoroutine(this.uiState, null), 3);
                break;
        }
        return I2.Unit.INSTANCE;
    }
}
