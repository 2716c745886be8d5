/* Stand-in for the minified kotlin.jvm.functions.Function2 (V2.e_2). */
package V2;

public interface e_2 extends kotlin.jvm.functions.Function2 {
}
