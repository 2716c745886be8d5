/*
 * A SerializationException raised when a field index is not recognised. The int constructor passes
 * a fixed prefix and the index to l0_2.f to build the message.
 */
package app.serial;

import B2.l0_2;

public class UnknownFieldException extends SerializationException {
    public UnknownFieldException(String message) {
        super(message);
    }

    public UnknownFieldException(int index) {
        this(l0_2.f("An unknown field for index ", index));
    }
}
