/*
 * Static accessor returning the Set of int arrays produced by PickerBase.n().
 */
package unnamed;

import java.util.Set;

public abstract class IntArraySets {
   public static Set<int[]> intArraySet() {
      return PickerBase.n();
   }
}
