/* Stand-in for V2.Function0, an invented name of kotlin.jvm.functions.Function0 in decompiled Java. */
package V2;

public interface Function0 extends kotlin.jvm.functions.Function0 {
}
