/*
 * Wraps a string so it can be used as a key that compares by string content, with hashing taken
 * from the wrapped string.
 */
package unnamed;

public final class StringKey {
  public final String value;

  public StringKey(String value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this)
      return true;
    if (o instanceof StringKey) {
      StringKey s = (StringKey) o;
      // Unequal hash codes reject most non-matching strings before the full character comparison;
      // a null value throws NullPointerException here and in hashCode.
      return (this.value.hashCode() == s.value.hashCode() && this.value.equals(s.value));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return this.value.hashCode();
  }
}
