/*
 * Concrete LabeledValueBase built from two strings that are passed straight to the base
 * constructor.
 */
package unnamed;

public final class LabeledValue extends LabeledValueBase {
   public LabeledValue(String first, String second) {
      super(first, second);
   }
}
