/*
 * Shows one of three screens from a single two-argument call; the screen is fixed by which
 * constructor built the object. A SupabaseAuthRepository gives the account screen (Pro30AddProductModal), a
 * CatalogRemoteSource with a String gives CadUiKt.WorkspaceScreen, and a CadFrame gives
 * CadUiKt.FrameEditor. Each passes on the O.p_2 from the first argument and O.d_2.V(1) as the key.
 */
package app.cad.ui;

import app.cad.ui2.CadUiKt;
import app.ui.modals.Pro30AddProductModalKt;
import pl.lanbetix.app.domain.CadFrame;
import app.auth.CatalogRemoteSource;
import app.auth.SupabaseAuthRepository;

public final class FrameDrawContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final kotlin.jvm.functions.Function0 action;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Holds the String for mode 1 and a second Function0 for modes 0 and 2; the casts in invoke hold
     * only while mode matches the constructor that filled it.
     */
    public final Object secondary;
    /**
     * A SupabaseAuthRepository, CatalogRemoteSource or CadFrame, depending on mode; only mode
     * tells which.
     */
    public final Object subject;

    public FrameDrawContent(CatalogRemoteSource catalogRemoteSource, String str, kotlin.jvm.functions.Function0 actionLambda, kotlin.jvm.functions.Function1 callback, int i) {
        this.mode = 1;
        this.subject = catalogRemoteSource;
        this.secondary = str;
        this.action = actionLambda;
        this.callback = callback;
    }

    public FrameDrawContent(SupabaseAuthRepository supabaseAuthRepository, kotlin.jvm.functions.Function0 actionLambda, kotlin.jvm.functions.Function0 actionLambda2, kotlin.jvm.functions.Function1 callback, int i) {
        this.mode = 0;
        this.subject = supabaseAuthRepository;
        this.action = actionLambda;
        this.secondary = actionLambda2;
        this.callback = callback;
    }

    /**
     * The CadFrame constructor takes the callback before the two actions, unlike the auth
     * constructor, yet the fields end up in the same roles.
     */
    public FrameDrawContent(CadFrame cadFrame, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 actionLambda, kotlin.jvm.functions.Function0 actionLambda2, int i) {
        this.mode = 2;
        this.subject = cadFrame;
        this.callback = callback;
        this.action = actionLambda;
        this.secondary = actionLambda2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the constructors set mode, always to 0, 1 or 2, so default handles mode 2.
        switch (this.mode) {
            case 0: {
                O.p_2 composer = (O.p_2) obj;
                ((Integer) obj2).getClass();
                int changed = O.d_2.V(1);
                // The account screen gets the action, then the second action, then the callback.
                Pro30AddProductModalKt.Pro30AddProductModal((SupabaseAuthRepository) this.subject, this.action, (kotlin.jvm.functions.Function0) this.secondary, this.callback, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                O.p_2 composer = (O.p_2) obj;
                ((Integer) obj2).getClass();
                int changed = O.d_2.V(1);
                CadUiKt.WorkspaceScreen((CatalogRemoteSource) this.subject, (String) this.secondary, this.action, this.callback, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                O.p_2 composer = (O.p_2) obj;
                ((Integer) obj2).getClass();
                int changed = O.d_2.V(1);
                // FrameEditor takes the callback before both actions, the order in which its
                // constructor received them.
                CadUiKt.FrameEditor((CadFrame) this.subject, this.callback, this.action, (kotlin.jvm.functions.Function0) this.secondary, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
