/*
 * Renders one action-bar element, chosen by branch, when invoked with the composer and change
 * flags. Undo and redo icons are tinted by whether the list in itemsState is empty. A fullscreen
 * icon switches on a Boolean in itemsState. A fill-mode caption depends on readBoolean, and a
 * button gets a click action built from itemsState. Because itemsState holds a List for some
 * branches and a Boolean for others, each branch must be paired with a state of the matching type,
 * or the cast throws ClassCastException.
 */
package app.cad.ui;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Zawartość przycisków paska akcji: cofnij, ponów, pełny ekran, tryb wypełnienia. */
public final class ActionBarLambda implements Function2 {
    /**
     * Selects what is rendered: 0 and 4 draw undo, 1 and 5 draw redo, 2 and 3 draw fullscreen, 6
     * draws the fill caption, and any other value draws the button.
     */
    public final int branch;
    /**
     * Read at render time, not at construction. It must hold a List for branches 0, 1, 4 and 5 and
     * a Boolean for 2 and 3. Branch 6 passes it to readBoolean, and the default branch wraps it in
     * a StateUpdateAction.
     */
    public final MutableState itemsState;

    public ActionBarLambda(MutableState itemsState, int branch) {
        this.branch = branch;
        this.itemsState = itemsState;
    }

    @Override
    public final Object invoke(Object changed, Object changed1) {
        switch (branch) {
            case 0: {
                O.p_2 composer = (O.p_2) changed;
                // Nothing is emitted, and only Q() is called, when the low two bits of the flags
                // equal 2 and C() returns true. For example, flags 6 (binary 110) give 2 and may
                // skip, while flags 7 give 3 and always render.
                if ((((Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // An empty list gives disabledTint and any element gives enabledTint, so the
                    // icon tint changes as soon as the list gains or loses its last item.
                    app.ui.components.AppIcon.Icon(
                            app.ui.dashboard.DashboardComposablesKt.getUndoIcon(),
                            "Cofnij",
                            null,
                            ((List) itemsState.getValue()).isEmpty() ? theme.AppColors.disabledTint : theme.AppColors.enabledTint,
                            composer,
                            48,
                            4);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                O.p_2 composer = (O.p_2) changed;
                if ((((Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Redo reads the same itemsState list as undo, so its tint also depends only
                    // on whether that list is empty, not on a separate redo list.
                    app.ui.components.AppIcon.Icon(
                            app.ui.cadpro.KotlinResults.redoIcon(),
                            "Ponów",
                            null,
                            ((List) itemsState.getValue()).isEmpty() ? theme.AppColors.disabledTint : theme.AppColors.enabledTint,
                            composer,
                            48,
                            4);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                O.p_2 composer = (O.p_2) changed;
                if ((((Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // True shows the exit-fullscreen icon and false shows the enter icon. The tint
                    // is always enabledTint, because this branch reads no list.
                    app.ui.components.AppIcon.Icon(
                            ((Boolean) itemsState.getValue()).booleanValue() ? app.configurator.ConfiguratorUtils.getFullscreenExitIcon() : app.ui.configurator.ConfiguratorUi.fullscreenIcon(),
                            "Pełny ekran",
                            null,
                            theme.AppColors.enabledTint,
                            composer,
                            3120,
                            4);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                O.p_2 composer = (O.p_2) changed;
                if ((((Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Same output as branch 2, so either index can be used for the fullscreen
                    // icon.
                    app.ui.components.AppIcon.Icon(
                            ((Boolean) itemsState.getValue()).booleanValue() ? app.configurator.ConfiguratorUtils.getFullscreenExitIcon() : app.ui.configurator.ConfiguratorUi.fullscreenIcon(),
                            "Pełny ekran",
                            null,
                            theme.AppColors.enabledTint,
                            composer,
                            3120,
                            4);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                O.p_2 composer = (O.p_2) changed;
                if ((((Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Same output as branch 0, including the tint rule based on the list being
                    // empty.
                    app.ui.components.AppIcon.Icon(
                            app.ui.dashboard.DashboardComposablesKt.getUndoIcon(),
                            "Cofnij",
                            null,
                            ((List) itemsState.getValue()).isEmpty() ? theme.AppColors.disabledTint : theme.AppColors.enabledTint,
                            composer,
                            48,
                            4);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                O.p_2 composer = (O.p_2) changed;
                if ((((Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    app.ui.components.AppIcon.Icon(
                            app.ui.cadpro.KotlinResults.redoIcon(),
                            "Ponów",
                            null,
                            ((List) itemsState.getValue()).isEmpty() ? theme.AppColors.disabledTint : theme.AppColors.enabledTint,
                            composer,
                            48,
                            4);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                O.p_2 composer = (O.p_2) changed;
                if ((((Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // The caption follows readBoolean on itemsState: true shows "Z wypełnieniem"
                    // and false shows "Pusta rama", both at 11 sp.
                    app.ui.components.TextBlock.Text(
                            app.cad.ui2.CadUiKt.readBoolean(itemsState) ? "Z wypełnieniem" : "Pusta rama",
                            null,
                            0L,
                            app.configurator.ConfiguratorUtils.sp(11),
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            3072,
                            0,
                            131062);
                }
                return Unit.INSTANCE;
            }
            default: {
                O.p_2 composer = (O.p_2) changed;
                if ((((Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Each call to V(5004770) here is matched by the q(false) below, with the
                    // cached action obtained between them.
                    composer.V(5004770);
                    Object objRememberedValue = composer.L();
                    // A new action is built only when L() returns the sentinel O.l_2.a. Otherwise
                    // the object L() returned is reused, so repeated renders pass the same
                    // Function0 to Button.
                    if (objRememberedValue == O.l_2.a) {
                        // Built from the shared itemsState with the fixed selector 29 and handed
                        // to f0 right away. Changing the selector changes which action the button
                        // performs.
                        objRememberedValue = new app.ui.cad.StateUpdateAction(itemsState, 29);
                        composer.f0(objRememberedValue);
                    }
                    Function0 function0 = (Function0) objRememberedValue;
                    composer.q(false);
                    // Receives the cached action as its first argument and
                    // SecondarySettingKeys.keyAlpha as its seventh argument.
                    app.ui.components.ButtonGroup.Button(
                            function0,
                            null,
                            false,
                            null,
                            null,
                            null,
                            SecondarySettingKeys.keyAlpha,
                            composer,
                            805306374,
                            510);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
