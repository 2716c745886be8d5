/*
 * Composable content block whose mode picks what to draw for the captured target. It can draw a
 * message host, a tertiary action button, or a catalog search hint with product and photo counts.
 * It can also draw a text label taken from a standard, route mode, pipe run, status item or menu
 * item. Every branch takes a UiComposer and an int-like flags value. It skips its whole group when
 * the low two bits equal 2 and the composer allows skipping; otherwise it emits its content.
 */
package app.ui.cad;

import app.auth.AiCatalogBundle;
import app.cad.ui.CounterAction;
import app.cad.ui.IsoStandard;
import app.cad.ui.MenuItem;
import app.cad.ui.RouteMode;
import app.cad.ui.StatusItem;
import app.cad.ui.TintPresets;
import app.configurator.ConfiguratorUtils;

import androidx.compose.material3.SnackbarHostState;
import app.ui.components.ButtonGroup;
import app.ui.components.TextBlock;

import core.UnitValue;

import functions.Lambda0;
import functions.Lambda2;

import pl.lanbetix.app.domain.PipeRun;

import runtime.SlotMarkers;
import runtime.UiComposer;

public final class ComposableContentLambda implements Lambda2 {
    public final int mode;
    /**
     * mode fixes the target's type: AuthService for 0, ObservedState for 1, AiCatalogBundle for 2,
     * IsoStandard for 3, RouteMode for 4, PipeRun for 5, StatusItem for 6, and MenuItem for
     * anything else. A mismatch fails with ClassCastException.
     */
    public final Object target;

    public ComposableContentLambda(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                // Only bits 0 and 1 matter, so flags of 2 or 6 may skip, while 0, 1 or 3 always
                // emit. Even a matching value skips only when composer.canSkip() also agrees.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.canSkip()) {
                    // Every instance passes the same shared block from ScreenStyles to
                    // MessageHost.
                    W.a_2 content = ScreenStyles.content;
                    ButtonGroup.MessageHost((SnackbarHostState) this.target, null, content, composer, 390);
                } else {
                    composer.skipGroup();
                }
                return UnitValue.INSTANCE;
            case 1:
                UiComposer composer2 = (UiComposer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.canSkip()) {
                    composer2.beginGroup(5004770);
                    // The action is cached in the composer's slot. It is built once while the slot
                    // is empty, then stored and reused on later passes, so the button keeps
                    // receiving the same CounterAction instance.
                    Object slot = composer2.nextSlot();
                    if (slot == SlotMarkers.EMPTY) {
                        slot = new CounterAction((O.e0_2) this.target, 0);
                        composer2.storeSlot(slot);
                    }
                    Lambda0 action = (Lambda0) slot;
                    composer2.endGroup(false);
                    ButtonGroup.ActionButton(action, null, false, null, TintPresets.tertiaryTint, composer2, 196614, 30);
                } else {
                    composer2.skipGroup();
                }
                return UnitValue.INSTANCE;
            case 2:
                UiComposer composer3 = (UiComposer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.canSkip()) {
                    AiCatalogBundle bundle = (AiCatalogBundle) this.target;
                    // The hint puts the sizes of the bundle's product and photo lists into the
                    // text, e.g. counts of 12 and 3. The lists are read each time this branch
                    // emits.
                    TextBlock.render("Szukaj w katalogu (" + bundle.getProducts().size() + " prod., " + bundle.getImages().size() + " zdj\u0119\u0107)...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                } else {
                    composer3.skipGroup();
                }
                return UnitValue.INSTANCE;
            case 3:
                UiComposer composer4 = (UiComposer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.canSkip()) {
                    TextBlock.render(((IsoStandard) this.target).label, null, 0L, ConfiguratorUtils.packInt(11), M0.k_2.j, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 199680, 0, 131030);
                } else {
                    composer4.skipGroup();
                }
                return UnitValue.INSTANCE;
            case 4:
                UiComposer composer5 = (UiComposer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.canSkip()) {
                    TextBlock.render(((RouteMode) this.target).label, null, 0L, ConfiguratorUtils.packInt(11), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 3072, 0, 131062);
                } else {
                    composer5.skipGroup();
                }
                return UnitValue.INSTANCE;
            case 5:
                UiComposer composer6 = (UiComposer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.canSkip()) {
                    PipeRun pipeRun = (PipeRun) this.target;
                    // The label is the run's name followed by its node count in parentheses, e.g.
                    // a run named Main with 4 nodes shows "Main (4)".
                    TextBlock.render(pipeRun.getName() + " (" + pipeRun.getNodes().size() + ")", null, 0L, ConfiguratorUtils.packInt(11), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 3072, 0, 131062);
                } else {
                    composer6.skipGroup();
                }
                return UnitValue.INSTANCE;
            case 6:
                UiComposer composer7 = (UiComposer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer7.canSkip()) {
                    // Status items pass 10 to packInt, where the other labels pass 11.
                    TextBlock.render(((StatusItem) this.target).label, null, 0L, ConfiguratorUtils.packInt(10), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 3072, 0, 131062);
                } else {
                    composer7.skipGroup();
                }
                return UnitValue.INSTANCE;
            default:
                UiComposer composer8 = (UiComposer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer8.canSkip()) {
                    TextBlock.render(((MenuItem) this.target).label, null, 0L, ConfiguratorUtils.packInt(11), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 3072, 0, 131062);
                } else {
                    composer8.skipGroup();
                }
                return UnitValue.INSTANCE;
        }
    }
}
