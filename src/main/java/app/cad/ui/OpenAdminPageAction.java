/*
 * Opens an admin web page through SupabaseAuthRepository.openExternalUrl when invoked, choosing a
 * fixed admin path when isQstal is set and a path made from the workshop slug otherwise.
 */
package app.cad.ui;

import android.content.Context;

import app.auth.SupabaseAuthRepository;
import pl.lanbetix.app.data.model.Workshop;
import app.ui.util.ComposeUtils;

public final class OpenAdminPageAction implements kotlin.jvm.functions.Function0 {

    public final boolean isQstal;
    public final Workshop workshop;
    public final SupabaseAuthRepository service;
    public final Context context;

    public OpenAdminPageAction(boolean isQstal, Workshop workshop, SupabaseAuthRepository service, Context context) {
        this.isQstal = isQstal;
        this.workshop = workshop;
        this.service = service;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        String uri;
        // With isQstal false and a slug of abc, the path is /admin/abc on the base address.
        // workshop is only read in that case, so it must then be non-null.
        uri = ComposeUtils.concat("https://www.railshop.example", (this.isQstal ? "/admin/nordrail" : ComposeUtils.concat("/admin/", this.workshop.getSlug())));
        SupabaseAuthRepository.openExternalUrl(this.context, uri);
        return kotlin.Unit.INSTANCE;
    }
}
