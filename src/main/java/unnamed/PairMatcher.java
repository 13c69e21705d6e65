/*
 * Declares a two-argument test that reports whether two objects match.
 */
package unnamed;

public interface PairMatcher {
  boolean matches(Object one, Object two);
}
