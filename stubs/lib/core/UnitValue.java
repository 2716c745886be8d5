/* Stand-in for core.UnitValue, an invented name of kotlin.Unit in decompiled Java. */
package core;

public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
