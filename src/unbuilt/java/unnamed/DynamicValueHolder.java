/*
 * Wraps a ZC0 and returns its current value from a, ignoring the argument. Equality, hash code and
 * text all come from the wrapped state.
 */
package unnamed;

public final class DynamicValueHolder implements Sg1 {
  public final ZC0 state;

  public DynamicValueHolder(ZC0 state) {
    this.state = state;
  }

  @Override
  public final Object a(nE0 map) {
    return this.state.getValue();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof DynamicValueHolder) {
      return this.state.equals(((DynamicValueHolder) obj).state);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return this.state.hashCode();
  }

  @Override
  public final String toString() {
    return "DynamicValueHolder(state=" + this.state + ')';
  }
}
