/*
 * Map type whose c() returns the paired d_2 map type.
 */
package R;

import java.util.Map;

public interface c_2 extends Map, W2.e_2 {
    d_2 c();
}
