/*
 * Abstract ValueBase whose subclasses decide whether they match another ValueMatcher.
 */
package unnamed;

public abstract class ValueMatcher extends ValueBase {
   public abstract boolean matches(ValueMatcher other);
}
