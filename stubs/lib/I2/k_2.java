/* Stand-in for the minified kotlin.Result.Failure (I2.k_2): the failure a Result holds, as the decompiled Java sees it. */
package I2;

public final class k_2 implements java.io.Serializable {
    public final Throwable a;

    public k_2(Throwable exception) {
        this.a = exception;
    }
}
