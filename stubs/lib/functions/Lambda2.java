/* Stand-in for functions.Lambda2, an invented name of kotlin.jvm.functions.Function2 in decompiled Java. */
package functions;

public interface Lambda2 extends kotlin.jvm.functions.Function2 {
}
