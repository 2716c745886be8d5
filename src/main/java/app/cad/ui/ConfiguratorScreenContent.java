/*
 * Composable lambda that forwards its stored workshop id, workshop, error, callbacks, preset and
 * repository to ConfiguratorUtils.ConfiguratorContent together with the composer it is invoked
 * with. The constructor's changedFlags argument is not stored, and the mode field is never read in
 * invoke.
 */
package app.cad.ui;

import app.auth.CatalogRemoteSource;
import app.configurator.ConfiguratorUtils;
import pl.lanbetix.app.data.model.ConfiguratorPreset;
import pl.lanbetix.app.data.model.Workshop;

public final class ConfiguratorScreenContent implements kotlin.jvm.functions.Function2 {
    public final CatalogRemoteSource repository;
    public final int mode;
    public final Workshop workshop;
    public final String workshopId;
    public final String error;
    public final kotlin.jvm.functions.Function0 onReload;
    public final ConfiguratorPreset preset;
    public final kotlin.jvm.functions.Function0 onClearPreset;
    public final kotlin.jvm.functions.Function1 onMessage;

    public ConfiguratorScreenContent(String workshopId, Workshop workshop, String error, kotlin.jvm.functions.Function0 onReload, ConfiguratorPreset preset, kotlin.jvm.functions.Function0 onClearPreset, CatalogRemoteSource repository, kotlin.jvm.functions.Function1 onMessage, int changedFlags, int mode) {
        this.mode = mode;
        this.workshopId = workshopId;
        this.workshop = workshop;
        this.error = error;
        this.onReload = onReload;
        this.preset = preset;
        this.onClearPreset = onClearPreset;
        this.repository = repository;
        this.onMessage = onMessage;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // The incoming changedArg is ignored. The flags passed to ConfiguratorContent always come
        // from the same constant run through updateChangedFlags, not from the caller.
        int changed = O.d_2.V(0x30001);
        ConfiguratorUtils.ConfiguratorContent(this.workshopId, this.workshop, this.error, this.onReload, this.preset, this.onClearPreset, this.repository, this.onMessage, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
