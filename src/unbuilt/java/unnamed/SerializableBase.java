/*
 * Abstract serializable ValueFunction base with a fixed serialVersionUID.
 */
package unnamed;

import java.io.Serializable;

public abstract class SerializableBase implements ValueFunction, Serializable {
    private static final long serialVersionUID = -4940583368468432370L;
}
