/*
 * Opens an outside app for a contact target. Kind 0 opens the dialer with the target filled in,
 * and any other kind opens a mail composer addressed to it.
 */
package app.cad.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContactIntentAction implements Function0<Unit> {

    /**
     * Only 0 is tested; 1, -1 or any other value all take the mail branch.
     */
    public final int kind;

    public final Context context;

    public final String target;

    public ContactIntentAction(int kind, Context context, String target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        // Kind 0 dials the number, any other kind opens a mail draft.
        switch (this.kind) {
            case 0:
                // The target is appended unchanged after the scheme, so target 123 becomes the URI
                // tel:123.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.target));
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            default:
                Intent mailIntent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + this.target));
                this.context.startActivity(mailIntent);
                return Unit.INSTANCE;
        }
    }
}
