/*
 * Composable lambda that forwards its stored title, workshop, subtitle, callbacks, preset and ui
 * state to ConfiguratorUtils.ConfiguratorContent together with the composer it is invoked with.
 * The constructor's changedFlags argument is not stored, and the mode field is never read in
 * invoke.
 */
package app.cad.ui;

import app.auth.CatalogRemoteSource;
import app.configurator.ConfiguratorUtils;
import pl.lanbetix.app.data.model.ConfiguratorPreset;
import pl.lanbetix.app.data.model.Workshop;

public final class ConfiguratorScreenContent implements kotlin.jvm.functions.Function2 {
    public final CatalogRemoteSource uiState;
    public final int mode;
    public final Workshop workshop;
    public final String title;
    public final String subtitle;
    public final V2.Function0 onSave;
    public final ConfiguratorPreset preset;
    public final V2.Function0 onReset;
    public final V2.Function1 onUpdate;

    public ConfiguratorScreenContent(String title, Workshop workshop, String subtitle, V2.Function0 onSave, ConfiguratorPreset preset, V2.Function0 onReset, CatalogRemoteSource uiState, V2.Function1 onUpdate, int changedFlags, int mode) {
        this.mode = mode;
        this.title = title;
        this.workshop = workshop;
        this.subtitle = subtitle;
        this.onSave = onSave;
        this.preset = preset;
        this.onReset = onReset;
        this.uiState = uiState;
        this.onUpdate = onUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // The incoming p2 is ignored. The flags passed to ConfiguratorContent always come from the
        // same constant run through updateChangedFlags, not from the caller.
        int v2 = O.d_2.V(0x30001);
        ConfiguratorUtils.ConfiguratorContent(this.title, this.workshop, this.subtitle, this.onSave, this.preset, this.onReset, this.uiState, this.onUpdate, composer, v2);
        return kotlin.Unit.INSTANCE;
    }
}
