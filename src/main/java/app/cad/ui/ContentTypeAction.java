package app.cad.ui;

public final class ContentTypeAction implements kotlin.jvm.functions.Function0 {

    /**
     * Stored, but it does not change what happens: both branches make the same call.
     */
    public final int kind;

    public final c.e_2 launcher;

    public ContentTypeAction(c.e_2 launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    // Both kinds launch with the JSON and wildcard MIME types.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    String[] mimeTypes = {"application/json", "*/*"};
                    this.launcher.h0(mimeTypes);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    String[] mimeTypes = {"application/json", "*/*"};
                    this.launcher.h0(mimeTypes);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
