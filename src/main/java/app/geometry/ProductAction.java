/*
 * Captures the full set of product parameters (dimensions, style, opening, layout, options and
 * identifiers) together with a mutable state and three trailing ints. Invoking it with a composer
 * replays them into ConfiguratorUtils.ProductPreview. The constructor copies every argument
 * verbatim into a field, and invoke passes the fields back in the same order, so the class works
 * purely as a deferred call.
 */
package app.geometry;

import O.d_2;
import O.p_2;
import a0.o_2;
import app.configurator.ConfiguratorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import pl.lanbetix.app.data.model.AngularLayout;
import pl.lanbetix.app.data.model.GateOpening;
import pl.lanbetix.app.data.model.ProductKind;
import pl.lanbetix.app.data.model.StyleType;

import java.util.Map;

public final class ProductAction implements Function2 {
    public final ProductKind productKind;
    public final double widthValue;
    public final double heightValue;
    public final StyleType styleType;
    public final Integer count;
    public final boolean flagA;
    public final boolean flagB;
    public final GateOpening gateOpening;
    public final boolean flagC;
    public final AngularLayout angularLayout;
    public final Map options;
    public final Double extra;
    public final double ratio;
    public final String label;
    public final String code;
    public final long id;
    public final boolean flagD;
    public final o_2 state;
    public final int widthRes;
    public final int heightRes;
    public final int depth;

    /**
     * Several neighbouring parameters share a type: the two leading doubles, the flags z and z2,
     * and the two strings. Reordering them here or in invoke would swap values with no compile
     * error. num and d3 are boxed and can carry null straight through to the preview.
     */
    public ProductAction(ProductKind productKind, double d, double d2, StyleType styleType, Integer num, boolean z, boolean z2, GateOpening gateOpening, boolean z3, AngularLayout angularLayout, Map map, Double d3, double d4, String str, String str2, long j, boolean z4, o_2 mutableState, int i, int i2, int i3) {
        this.productKind = productKind;
        this.widthValue = d;
        this.heightValue = d2;
        this.styleType = styleType;
        this.count = num;
        this.flagA = z;
        this.flagB = z2;
        this.gateOpening = gateOpening;
        this.flagC = z3;
        this.angularLayout = angularLayout;
        this.options = map;
        this.extra = d3;
        this.ratio = d4;
        this.label = str;
        this.code = str2;
        this.id = j;
        this.flagD = z4;
        this.state = mutableState;
        this.widthRes = i;
        this.heightRes = i2;
        this.depth = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        // The first trailing int is passed with its low bit set, so 4 becomes 5; the second goes
        // through d_2.V as read, and the third is passed raw as the last argument.
        int changed = d_2.V(this.widthRes | 1);
        int changedFlags = d_2.V(this.heightRes);
        o_2 mutableState = this.state;
        int i = this.depth;
        ConfiguratorUtils.ProductPreview(this.productKind, this.widthValue, this.heightValue, this.styleType, this.count, this.flagA, this.flagB, this.gateOpening, this.flagC, this.angularLayout, this.options, this.extra, this.ratio, this.label, this.code, this.id, this.flagD, mutableState, composer, changed, changedFlags, i);
        return Unit.INSTANCE;
    }
}
