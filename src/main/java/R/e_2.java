/*
 * Collection type that joins b_2, Collection and W2.a_2 and adds no members.
 */
package R;

import java.util.Collection;

public interface e_2 extends b_2, Collection, W2.a_2 {
}
