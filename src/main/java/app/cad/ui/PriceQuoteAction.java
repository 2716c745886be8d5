/*
 * Deferred action that passes a request-saving job to g3.w_2.p when invoked. It holds a workshop,
 * a QstalPriceResult, a scope and many other captured values. invoke forwards all of them except
 * the scope into a new QstalRequestSaver and hands that saver, with the scope, to g3.w_2.p.
 * Nothing starts at construction, and each invocation with a non-null workshop and price result
 * creates and hands over a fresh saver, so two invocations produce two savers.
 */
package app.cad.ui;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import app.auth.CatalogRemoteSource;
import pl.lanbetix.app.data.model.Workshop;
import pl.lanbetix.app.domain.QstalPriceResult;

public final class PriceQuoteAction implements V2.a_2 {
    public final Workshop workshop;
    public final QstalPriceResult priceResult;
    public final CoroutineScope scope;
    public final double firstValue;
    public final boolean flag;
    public final int firstCount;
    public final CatalogRemoteSource catalogSource;
    public final O.a0_2 firstState;
    public final double secondValue;
    public final int secondCount;
    public final int thirdCount;
    public final int fourthCount;
    public final O.a0_2 secondState;
    /**
     * Declared as Object although the constructor accepts only a Map. The cast in invoke therefore
     * holds for anything stored here, null included.
     */
    public final Object valueMap;
    public final double thirdValue;
    public final double fourthValue;
    public final O.a0_2 thirdState;
    public final O.a0_2 fourthState;
    public final O.a0_2 fifthState;
    public final O.a0_2 sixthState;
    public final O.a0_2 seventhState;
    public final O.a0_2 eighthState;
    public final O.a0_2 ninthState;
    public final O.a0_2 tenthState;
    public final O.a0_2 eleventhState;
    public final O.a0_2 twelfthState;
    public final O.a0_2 thirteenthState;
    public final O.a0_2 fourteenthState;
    public final O.a0_2 fifteenthState;
    public final O.a0_2 sixteenthState;
    public final V2.c_2 callback;
    public final O.a0_2 seventeenthState;

    /**
     * Stores every argument unchanged. The many O.a0_2, double and int parameters are positional,
     * so swapping two of the same type still compiles and sends wrong values to the saver.
     */
    public PriceQuoteAction(Workshop workshop, QstalPriceResult priceResult, CoroutineScope scope, double firstValue, boolean flag, int firstCount, CatalogRemoteSource catalogSource, O.a0_2 firstState, double secondValue, int secondCount, int thirdCount, int fourthCount, O.a0_2 secondState, Map valueMap, double thirdValue, double fourthValue, O.a0_2 thirdState, O.a0_2 fourthState, O.a0_2 fifthState, O.a0_2 sixthState, O.a0_2 seventhState, O.a0_2 eighthState, O.a0_2 ninthState, O.a0_2 tenthState, O.a0_2 eleventhState, O.a0_2 twelfthState, O.a0_2 thirteenthState, O.a0_2 fourteenthState, O.a0_2 fifteenthState, O.a0_2 sixteenthState, V2.c_2 callback, O.a0_2 seventeenthState) {
        this.workshop = workshop;
        this.priceResult = priceResult;
        this.scope = scope;
        this.firstValue = firstValue;
        this.flag = flag;
        this.firstCount = firstCount;
        this.catalogSource = catalogSource;
        this.firstState = firstState;
        this.secondValue = secondValue;
        this.secondCount = secondCount;
        this.thirdCount = thirdCount;
        this.fourthCount = fourthCount;
        this.secondState = secondState;
        this.valueMap = valueMap;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.eleventhState = eleventhState;
        this.twelfthState = twelfthState;
        this.thirteenthState = thirteenthState;
        this.fourteenthState = fourteenthState;
        this.fifteenthState = fifteenthState;
        this.sixteenthState = sixteenthState;
        this.callback = callback;
        this.seventeenthState = seventeenthState;
    }

    @Override
    public final Object invoke() {
        Workshop workshop = this.workshop;
        // If workshop or priceResult is null, invoke does nothing and still returns I2.z_2.a, so a
        // caller cannot tell a skipped save from a started one.
        if (workshop != null) {
            QstalPriceResult qstalPriceResult = this.priceResult;
            if (qstalPriceResult != null) {
                // Saves the request in the background once both workshop and price are known.
                QstalRequestSaver saver = new QstalRequestSaver(this.catalogSource, workshop, qstalPriceResult, this.firstState, this.secondState, (Map) this.valueMap, this.firstValue, this.secondValue, this.thirdValue, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.secondCount, this.thirdCount, this.eighthState, this.fourthCount, this.flag, this.ninthState, this.tenthState, this.eleventhState, this.twelfthState, this.thirteenthState, this.firstCount, this.fourteenthState, this.fifteenthState, this.sixteenthState, this.fourthValue, this.seventeenthState, this.callback);
                // Passes the scope, a null, the saver's save and 3; the call's result is discarded.
                g3.w_2.p(this.scope, null, (kotlin.jvm.functions.Function2<Object, Continuation<? super kotlin.Unit>, Object>) (s, c) -> saver.save(c), 3);
            }
        }
        return I2.z_2.a;
    }
}
