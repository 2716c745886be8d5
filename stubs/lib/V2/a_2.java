/* Stand-in for the minified kotlin.jvm.functions.Function0 (V2.a_2). */
package V2;

public interface a_2 extends kotlin.jvm.functions.Function0 {
}
