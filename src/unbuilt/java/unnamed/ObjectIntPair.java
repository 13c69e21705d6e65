/*
 * Holds an arbitrary object together with an int index.
 */
package unnamed;

public final class ObjectIntPair extends ValueHolder {
  public final Object value;
  public final int index;

  public ObjectIntPair(Object obj, int i) {
    this.value = obj;
    this.index = i;
  }
}
