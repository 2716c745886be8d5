/* Stand-in for the minified kotlin.Unit holder I2.z_2: a is Unit. */
package I2;

public final class z_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private z_2() {
    }
}
