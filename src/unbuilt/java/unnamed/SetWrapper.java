/*
 * Holds a Set as a Payload, storing the reference as passed.
 */
package unnamed;

import java.util.Set;

/**
 * Opakowanie zbioru.
 */
public final class SetWrapper implements Payload {
    public final Set set;

    public SetWrapper(Set set) {
        this.set = set;
    }
}
