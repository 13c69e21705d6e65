/*
 * A mutable int wrapper whose public value callers read and write.
 */
package unnamed;

public final class IntHolder {
  public int value;
}
