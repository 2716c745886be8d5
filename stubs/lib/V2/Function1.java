/* Stand-in for V2.Function1, an invented name of kotlin.jvm.functions.Function1 in decompiled Java. */
package V2;

public interface Function1 extends kotlin.jvm.functions.Function1 {
}
