/*
 * Base type for ValueFunction implementations that are also Serializable, with a fixed
 * serialVersionUID.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractSerializableValue implements ValueFunction, Serializable {
    private static final long serialVersionUID = -4940583368468432370L;
}
