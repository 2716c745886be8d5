/* Stand-in for the minified kotlin.jvm.functions.Function1 (V2.c_2). */
package V2;

public interface c_2 extends kotlin.jvm.functions.Function1 {
}
