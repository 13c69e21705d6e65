/*
 * The serialized form of a list. When it is read back, readResolve swaps in a FixedList built from
 * the stored array.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedList implements Serializable {
  private static final long serialVersionUID = 0;

  public final Object[] elements;

  public SerializedList(Object[] elements) {
    this.elements = elements;
  }

  public Object readResolve() {
    return FixedList.copyOfArray(this.elements);
  }
}
