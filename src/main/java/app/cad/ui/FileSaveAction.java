/*
 * Draws a product card by forwarding the key, name, path, timestamp, enabled flag and callback to
 * DashboardComposablesKt.renderProductCard, together with the composer it is invoked with.
 */
package app.cad.ui;

import app.ui.dashboard.DashboardComposablesKt;

public final class FileSaveAction implements V2.e_2 {

    public final String key;

    public final String name;

    public final String path;

    /**
     * A long passed through unchanged; this class does not read its unit.
     */
    public final long timestamp;

    public final boolean enabled;

    public final V2.a_2 callback;

    /**
     * Stored and fed to O.d_2.V with its lowest bit set, so flags 6 becomes 7.
     */
    public final int flags;

    public FileSaveAction(String key, String name, String path, long timestamp, boolean enabled, V2.a_2 callback, int flags) {
        this.key = key;
        this.name = name;
        this.path = path;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        O.p_2 composer = (O.p_2) composerArg;
        ((Number) changedArg).intValue();
        int changed = O.d_2.V(flags | 1);
        DashboardComposablesKt.renderProductCard((String) this.key, (String) this.name, (String) this.path, (long) this.timestamp, (boolean) this.enabled, (V2.a_2) this.callback, composer, changed);
        return I2.z_2.a;
    }
}
