/*
 * A policy whose apply step ignores the parse input and the item data and only runs the registry
 * and method check. DEFAULT is built with 0, 0 and 3.
 */
package unnamed;

public final class DefaultPolicy extends PolicyBase {

  public static final DefaultPolicy DEFAULT = new DefaultPolicy(0, 0, 3);

  public DefaultPolicy(int first, int second, int third) {
    super(first, second, third);
  }

  @Override
  public final void applyPolicy(
      final ParseInput codedInput, final ItemAdapter data, final Registry registry, final MethodInfo method) {
    PolicyChecks.check(registry, method);
  }
}
