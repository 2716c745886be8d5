/*
 * Renders a 10 sp text label for one pipe catalog item when invoked with the composer and change
 * flags. Branch 0 shows the DN followed by the outer diameter, and any other branch shows the DN
 * alone. Both branches skip emitting, calling only Q(), when the low two bits of the flags equal 2
 * and C() returns true.
 */
package app.cad.ui;

import pl.lanbetix.app.domain.PipeCatalogItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Branch and item are fixed at construction. The item's getters are read on every render, so the
 * label shows whatever they return at that moment.
 */
public final class PipeItemLabelLambda implements Function2 {
    public final int branch;
    public final PipeCatalogItem item;

    public PipeItemLabelLambda(PipeCatalogItem item, int branch) {
        this.branch = branch;
        this.item = item;
    }

    @Override
    public final Object invoke(Object changed, Object changed1) {
        switch (branch) {
            case 0: {
                O.p_2 composer = (O.p_2) changed;
                if ((((java.lang.Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    PipeCatalogItem item2 = item;
                    // Plain string concatenation, so a DN "DN32" and a diameter that prints as
                    // 42.4 give "DN32 Ø42.4". A null DN appears as the literal text null.
                    app.ui.components.TextBlock.Text(
                            item2.getDn() + " Ø" + item2.getOuterDiameterMm(),
                            null,
                            0L,
                            app.configurator.ConfiguratorUtils.sp(10),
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
                if ((((java.lang.Number) changed1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Passes getDn() straight to Text with the same size and masks as branch 0,
                    // without the diameter.
                    app.ui.components.TextBlock.Text(item.getDn(), null, 0L, app.configurator.ConfiguratorUtils.sp(10), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
