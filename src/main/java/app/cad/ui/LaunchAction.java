/*
 * Starts a project coroutine in the given scope and returns at once. Mode 0 launches
 * LoadProjectCoroutine (sign-out) and any other mode repositorySyncBlock (session refresh), both with the same
 * repository.
 */
package app.cad.ui;

import app.auth.SupabaseAuthRepository;

public final class LaunchAction implements V2.Function0 {
    public final int mode;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SupabaseAuthRepository uiState;

    public LaunchAction(kotlinx.coroutines.CoroutineScope scope, SupabaseAuthRepository uiState, int mode) {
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
                g3.BuildersKt.launch(this.scope, null, new LoadProjectCoroutine(this.uiState), 3);
                break;
            default:
                g3.BuildersKt.launch(this.scope, null, ProjectSaveCoroutineKt.repositorySyncBlock(this.uiState), 3);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
