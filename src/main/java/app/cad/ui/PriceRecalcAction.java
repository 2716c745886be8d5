/*
 * Packages a price recalculation as a no-argument Kotlin callback. The constructor captures a
 * snapshot of the height and length, the fill piece count, style type, colour, workshop, fill label,
 * segment lengths, a prior QstalPriceResult and many MutableState values. invoke hands all of them to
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
    public final MutableState $glassState;
    public final MutableState $profileState;
    public final MutableState $layoutState;
    public final MutableState $categoryState;
    public final MutableState $directionState;
    public final MutableState $finishState;
    public final MutableState $height2State;
    public final MutableState $heightState;
    /**
     * Selects the branch in invoke: 0 takes the first case and every other value takes the
     * default. Both branches pass identical arguments, so the id has no effect on what the
     * calculator receives.
     */
    public final int $r8$classId;
    public final MutableState $ralCodeState;
    public final MutableState $glassMountState;
    public final MutableState $height1State;
    public final MutableState $nameState;
    public final MutableState $phoneState;
    public final MutableState $emailState;
    public final int $pieceCount;
    public final RalColor $ralColor;
    public final Context $context;
    public final String $fillLabel;
    /**
     * Typed Object even though the constructor only accepts a Map, so the (Map) cast in invoke
     * cannot fail. A null map passes through the cast as null.
     */
    public final Object $segmentsCm;
    public final StyleType $styleType;
    public final Workshop $workshop;
    public final boolean $glazed;
    public final QstalPriceResult $priceResult;
    public final Function1 $onMessage;
    /**
     * Both measures are doubles. They keep the same relative order in the constructor and the
     * call, with heightCm before lengthCm. Swapping them in either place still compiles and silently
     * feeds the calculator the wrong value.
     */
    public final double $lengthCm;
    public final double $heightCm;

    /**
     * Stores every argument unchanged with no checks, so null references are accepted here.
     * classId is written first but has no bearing on the other fields.
     */
    public PriceRecalcAction(QstalPriceResult priceResult, double heightCm, Map segmentsCm, double lengthCm, StyleType styleType, int pieceCount, RalColor ralColor, Context context, Workshop workshop, boolean glazed, String fillLabel, MutableState layoutState, MutableState categoryState, MutableState directionState, MutableState finishState, MutableState ralCodeState, MutableState glassState, MutableState glassMountState, MutableState profileState, MutableState height1State, MutableState height2State, MutableState heightState, MutableState nameState, MutableState phoneState, MutableState emailState, Function1 onMessage, int classId) {
        this.$r8$classId = classId;
        this.$priceResult = priceResult;
        this.$heightCm = heightCm;
        this.$segmentsCm = segmentsCm;
        this.$lengthCm = lengthCm;
        this.$styleType = styleType;
        this.$pieceCount = pieceCount;
        this.$ralColor = ralColor;
        this.$context = context;
        this.$workshop = workshop;
        this.$glazed = glazed;
        this.$fillLabel = fillLabel;
        this.$layoutState = layoutState;
        this.$categoryState = categoryState;
        this.$directionState = directionState;
        this.$finishState = finishState;
        this.$ralCodeState = ralCodeState;
        this.$glassState = glassState;
        this.$glassMountState = glassMountState;
        this.$profileState = profileState;
        this.$height1State = height1State;
        this.$height2State = height2State;
        this.$heightState = heightState;
        this.$nameState = nameState;
        this.$phoneState = phoneState;
        this.$emailState = emailState;
        this.$onMessage = onMessage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both variants trigger the same price recalculation.
        switch (this.$r8$classId) {
            case 0:
                // The argument order differs from the constructor: the height, length and piece
                // count lead, then the MutableState values, then context, fill label, segment map,
                // colour, style type, workshop, prior result and the glazed flag last. Many
                // neighbours share the type MutableState, so a misplaced one still compiles.
                QstalPriceCalculator.recalculate(this.$heightCm, this.$lengthCm, this.$pieceCount, this.$layoutState, this.$categoryState, this.$directionState, this.$finishState, this.$ralCodeState, this.$glassState, this.$glassMountState, this.$profileState, this.$height1State, this.$height2State, this.$heightState, this.$nameState, this.$phoneState, this.$emailState, this.$onMessage, this.$context, this.$fillLabel, (Map) this.$segmentsCm, this.$ralColor, this.$styleType, this.$workshop, this.$priceResult, this.$glazed);
                return Unit.INSTANCE;
            default:
                QstalPriceCalculator.recalculate(this.$heightCm, this.$lengthCm, this.$pieceCount, this.$layoutState, this.$categoryState, this.$directionState, this.$finishState, this.$ralCodeState, this.$glassState, this.$glassMountState, this.$profileState, this.$height1State, this.$height2State, this.$heightState, this.$nameState, this.$phoneState, this.$emailState, this.$onMessage, this.$context, this.$fillLabel, (Map) this.$segmentsCm, this.$ralColor, this.$styleType, this.$workshop, this.$priceResult, this.$glazed);
                return Unit.INSTANCE;
        }
    }
}
