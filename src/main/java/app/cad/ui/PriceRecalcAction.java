/*
 * Packages a price recalculation as a no-argument Kotlin callback. The constructor captures a
 * snapshot of heights, count, style, colour, workshop, profile, slot states, a prior
 * QstalPriceResult and many MutableState values. invoke hands all of them to
 * QstalPriceCalculator.recalculate and then returns Unit. Nothing is computed here: every captured
 * value is passed through in one fixed order, so any result comes from the calculator. The plain
 * numbers and flags are final fields fixed at construction, so a caller needs a new instance
 * whenever they change.
 */
package app.cad.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import app.pricing.QstalPriceCalculator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pl.lanbetix.app.data.model.RalColor;
import pl.lanbetix.app.data.model.StyleType;
import pl.lanbetix.app.data.model.Workshop;
import pl.lanbetix.app.domain.QstalPriceResult;

/**
 * Implemented as a raw Function0, so invoke returns Object; the only value ever returned is
 * Unit.INSTANCE.
 */
public final class PriceRecalcAction implements Function0 {
    public final MutableState $cameraFitState;
    public final MutableState $cornerIsFree$delegate;
    public final MutableState $deltaXState;
    public final MutableState $deltaYState;
    public final MutableState $deltaZState;
    public final MutableState $diameterMmState;
    public final MutableState $heightMmState;
    public final MutableState $heightMm$delegate;
    /**
     * Selects the branch in invoke: 0 takes the first case and every other value takes the
     * default. Both branches pass identical arguments, so the id has no effect on what the
     * calculator receives.
     */
    public final int $r8$classId;
    public final MutableState $strokeMmState;
    public final MutableState $viewFitState;
    public final MutableState $widthMmState;
    public final MutableState $widthMm;
    public final MutableState $widthWall;
    public final MutableState $heightWall;
    public final int $count;
    public final RalColor $ralColor;
    public final Context $ralCtx;
    public final String $selectedProfile;
    /**
     * Typed Object even though the constructor only accepts a Map, so the (Map) cast in invoke
     * cannot fail. A null map passes through the cast as null.
     */
    public final Object $slotStates;
    public final StyleType $style;
    public final Workshop $workshop;
    public final boolean $serverQstalFallback;
    public final QstalPriceResult $zaDto;
    public final Function1 $onCalculateQstal;
    /**
     * Both heights are doubles. They keep the same relative order in the constructor and the call,
     * with zaWysokoscMm before zaWysMm. Swapping them in either place still compiles and silently
     * feeds the calculator the wrong value.
     */
    public final double $zaWysMm;
    public final double $zaWysokoscMm;

    /**
     * Stores every argument unchanged with no checks, so null references are accepted here.
     * classId is written first but has no bearing on the other fields.
     */
    public PriceRecalcAction(QstalPriceResult zaDto, double zaWysokoscMm, Map slotStates, double zaWysMm, StyleType style, int count, RalColor ralColor, Context ralCtx, Workshop workshop, boolean serverQstalFallback, String selectedProfile, MutableState deltaXState, MutableState deltaYState, MutableState deltaZState, MutableState diameterMmState, MutableState strokeMmState, MutableState cameraFitState, MutableState viewFitState, MutableState cornerIsFreeDelegate, MutableState widthMmState, MutableState heightMmState, MutableState heightMmDelegate, MutableState widthMm, MutableState widthWall, MutableState heightWall, Function1 onCalculateQstal, int classId) {
        this.$r8$classId = classId;
        this.$zaDto = zaDto;
        this.$zaWysokoscMm = zaWysokoscMm;
        this.$slotStates = slotStates;
        this.$zaWysMm = zaWysMm;
        this.$style = style;
        this.$count = count;
        this.$ralColor = ralColor;
        this.$ralCtx = ralCtx;
        this.$workshop = workshop;
        this.$serverQstalFallback = serverQstalFallback;
        this.$selectedProfile = selectedProfile;
        this.$deltaXState = deltaXState;
        this.$deltaYState = deltaYState;
        this.$deltaZState = deltaZState;
        this.$diameterMmState = diameterMmState;
        this.$strokeMmState = strokeMmState;
        this.$cameraFitState = cameraFitState;
        this.$viewFitState = viewFitState;
        this.$cornerIsFree$delegate = cornerIsFreeDelegate;
        this.$widthMmState = widthMmState;
        this.$heightMmState = heightMmState;
        this.$heightMm$delegate = heightMmDelegate;
        this.$widthMm = widthMm;
        this.$widthWall = widthWall;
        this.$heightWall = heightWall;
        this.$onCalculateQstal = onCalculateQstal;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both variants trigger the same price recalculation.
        switch (this.$r8$classId) {
            case 0:
                // The argument order differs from the constructor: the two heights and count lead,
                // then the MutableState values, then context, profile, slot map, colour, style,
                // workshop, prior result and the fallback flag last. Many neighbours share the
                // type O.a0_2, so a misplaced one still compiles.
                QstalPriceCalculator.recalculate(this.$zaWysokoscMm, this.$zaWysMm, this.$count, this.$deltaXState, this.$deltaYState, this.$deltaZState, this.$diameterMmState, this.$strokeMmState, this.$cameraFitState, this.$viewFitState, this.$cornerIsFree$delegate, this.$widthMmState, this.$heightMmState, this.$heightMm$delegate, this.$widthMm, this.$widthWall, this.$heightWall, this.$onCalculateQstal, this.$ralCtx, this.$selectedProfile, (Map) this.$slotStates, this.$ralColor, this.$style, this.$workshop, this.$zaDto, this.$serverQstalFallback);
                return Unit.INSTANCE;
            default:
                QstalPriceCalculator.recalculate(this.$zaWysokoscMm, this.$zaWysMm, this.$count, this.$deltaXState, this.$deltaYState, this.$deltaZState, this.$diameterMmState, this.$strokeMmState, this.$cameraFitState, this.$viewFitState, this.$cornerIsFree$delegate, this.$widthMmState, this.$heightMmState, this.$heightMm$delegate, this.$widthMm, this.$widthWall, this.$heightWall, this.$onCalculateQstal, this.$ralCtx, this.$selectedProfile, (Map) this.$slotStates, this.$ralColor, this.$style, this.$workshop, this.$zaDto, this.$serverQstalFallback);
                return Unit.INSTANCE;
        }
    }
}
