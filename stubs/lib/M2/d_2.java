/* Stand-in for the minified kotlin.coroutines.Continuation (M2.d_2). */
package M2;

public interface d_2 extends kotlin.coroutines.Continuation<Object> {
}
