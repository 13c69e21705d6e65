/*
 * Joins two float predicates into one: mode 0 requires both to match, and any other mode requires
 * either one.
 */
package unnamed;

public final class CombinedPredicate implements FloatPredicate {
  public final FloatPredicate first;
  public final FloatPredicate second;
  
  public final int mode;

  public CombinedPredicate(FloatPredicate first, FloatPredicate second, int mode) {
    this.mode = mode;
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean matches(float c) {
    // Both operators short-circuit, so second is not called when first already decides the result,
    // e.g. first false in mode 0.
    switch (mode){
      case 0:
        return first.matches(c) && second.matches(c);
      default:
        return first.matches(c) || second.matches(c);
    }

  }

}
