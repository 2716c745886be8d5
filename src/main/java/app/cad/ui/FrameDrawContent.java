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

public final class FrameDrawContent implements V2.e_2 {
    public final int mode;
    public final V2.a_2 action;
    public final V2.c_2 label;
    /**
     * Holds the String for mode 1 and a second V2.a_2 for modes 0 and 2; the casts in invoke hold
     * only while mode matches the constructor that filled it.
     */
    public final Object secondary;
    /**
     * A SupabaseAuthRepository, CatalogRemoteSource or CadFrame, depending on mode; only mode
     * tells which.
     */
    public final Object subject;

    public FrameDrawContent(CatalogRemoteSource catalogRemoteSource, String str, V2.a_2 actionLambda, V2.c_2 callback, int i) {
        this.mode = 1;
        this.subject = catalogRemoteSource;
        this.secondary = str;
        this.action = actionLambda;
        this.label = callback;
    }

    public FrameDrawContent(SupabaseAuthRepository supabaseAuthRepository, V2.a_2 actionLambda, V2.a_2 actionLambda2, V2.c_2 callback, int i) {
        this.mode = 0;
        this.subject = supabaseAuthRepository;
        this.action = actionLambda;
        this.secondary = actionLambda2;
        this.label = callback;
    }

    /**
     * The CadFrame constructor takes the callback before the two actions, unlike the auth
     * constructor, yet the fields end up in the same roles.
     */
    public FrameDrawContent(CadFrame cadFrame, V2.c_2 callback, V2.a_2 actionLambda, V2.a_2 actionLambda2, int i) {
        this.mode = 2;
        this.subject = cadFrame;
        this.label = callback;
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
                int currentKey = O.d_2.V(1);
                // The account screen gets the action, then the second action, then the callback.
                Pro30AddProductModalKt.Pro30AddProductModal((SupabaseAuthRepository) this.subject, this.action, (V2.a_2) this.secondary, this.label, composer, currentKey);
                return I2.z_2.a;
            }
            case 1: {
                O.p_2 composer = (O.p_2) obj;
                ((Integer) obj2).getClass();
                int currentKey = O.d_2.V(1);
                CadUiKt.WorkspaceScreen((CatalogRemoteSource) this.subject, (String) this.secondary, this.action, this.label, composer, currentKey);
                return I2.z_2.a;
            }
            default: {
                O.p_2 composer = (O.p_2) obj;
                ((Integer) obj2).getClass();
                int currentKey = O.d_2.V(1);
                // FrameEditor takes the callback before both actions, the order in which its
                // constructor received them.
                CadUiKt.FrameEditor((CadFrame) this.subject, this.label, this.action, (V2.a_2) this.secondary, composer, currentKey);
                return I2.z_2.a;
            }
        }
    }
}
