/* Stand-in for functions.Lambda0, an invented name of kotlin.jvm.functions.Function0 in decompiled Java. */
package functions;

public interface Lambda0 extends kotlin.jvm.functions.Function0 {
}
