/*
 * Hands a byte array to a_2 along with a fixed interface descriptor string and the value 0.
 */
package app.wrapper;

import A2.a_2;

public final class ObjectWrapper extends a_2 {
    public final byte[] bytes;

    public ObjectWrapper(Object localInstance) {
        super("com.google.android.gms.dynamic.IObjectWrapper", 0);
        // Any argument that is not a byte[] makes this cast throw ClassCastException.
        byte[] object = (byte[]) localInstance;
        bytes = object;
    }
}
