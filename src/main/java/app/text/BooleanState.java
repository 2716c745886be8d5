/*
 * Immutable State holding one boolean, which getValue returns boxed.
 */
package app.text;

import androidx.compose.runtime.State;

public final class BooleanState implements State {
    public final boolean value;

    public BooleanState(boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return Boolean.valueOf(this.value);
    }
}
