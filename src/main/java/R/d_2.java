/*
 * Map type whose d() returns the paired c_2 map type.
 */
package R;

import java.util.Map;

public interface d_2 extends Map, W2.a_2 {
    c_2 d();
}
