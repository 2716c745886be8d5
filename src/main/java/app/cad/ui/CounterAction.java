/*
 * Adjusts an integer held in counter according to branch, reading it with e() and writing it with
 * h() or through setStep. Branches 0 to 2 and the default add one without a bound. Branches 3 and
 * 7 subtract one only while the value is above 1, and branch 8 adds one only while it is below 6.
 * Branches 4, 5 and 6 set the value to 5, 1 and 6 through setStep.
 */
package app.cad.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Branch is fixed at construction, so each instance is a single click action, such as retry, back
 * or next.
 */
public final class CounterAction implements Function0<Unit> {
    public final int branch;
    public final O.e0_2 counter;

    public CounterAction(O.e0_2 counter, int branch) {
        this.branch = branch;
        this.counter = counter;
    }

    @Override
    public final Unit invoke() {
        switch (branch) {
            case 0: {
                O.e0_2 scrollState = counter;
                // No upper check here, so at Integer.MAX_VALUE the next call wraps to
                // Integer.MIN_VALUE.
                int iValue = scrollState.e();
                scrollState.h(iValue + 1);
                return Unit.INSTANCE;
            }
            case 1: {
                O.e0_2 scrollState = counter;
                int iValue = scrollState.e();
                scrollState.h(iValue + 1);
                return Unit.INSTANCE;
            }
            case 2: {
                O.e0_2 scrollState = counter;
                int iValue = scrollState.e();
                scrollState.h(iValue + 1);
                return Unit.INSTANCE;
            }
            case 3: {
                O.e0_2 scrollState = counter;
                // Lowers the value only while it is above 1, so 2 becomes 1 and 1 stays 1. Unlike
                // branch 7, it writes through setStep rather than h.
                if (scrollState.e() > 1) {
                    app.configurator.ConfiguratorUtils.setStep(scrollState, scrollState.e() - 1);
                }
                return Unit.INSTANCE;
            }
            case 4:
                app.configurator.ConfiguratorUtils.setStep(counter, 5);
                return Unit.INSTANCE;
            case 5:
                app.configurator.ConfiguratorUtils.setStep(counter, 1);
                return Unit.INSTANCE;
            case 6:
                app.configurator.ConfiguratorUtils.setStep(counter, 6);
                return Unit.INSTANCE;
            case 7: {
                O.e0_2 scrollState = counter;
                if (scrollState.e() > 1) {
                    int iValue = scrollState.e() - 1;
                    scrollState.h(iValue);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                O.e0_2 scrollState = counter;
                // Raises the value only below 6, so 5 becomes 6 and 6 stays 6.
                if (scrollState.e() < 6) {
                    int iValue = scrollState.e() + 1;
                    scrollState.h(iValue);
                }
                return Unit.INSTANCE;
            }
            default: {
                O.e0_2 scrollState = counter;
                int iValue = scrollState.e();
                scrollState.h(iValue + 1);
                return Unit.INSTANCE;
            }
        }
    }
}
