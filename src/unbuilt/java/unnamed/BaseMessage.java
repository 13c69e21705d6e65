/*
 * Declares an abstract serializable base that implements MessageContract and pins its
 * serialization version id.
 */
package unnamed;

import java.io.Serializable;

public abstract class BaseMessage implements MessageContract, Serializable {

    private static final long serialVersionUID = -4940583368468432370L;
}
