/*
 * Abstract serializable base for EntityContract implementations that pins the serialization
 * version identifier.
 */
package unnamed;

import java.io.Serializable;

public abstract class BaseEntity implements EntityContract, Serializable {
  private static final long serialVersionUID = -4940583368468432370L;
}
