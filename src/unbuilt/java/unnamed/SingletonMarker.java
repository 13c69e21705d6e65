/*
 * Stateless marker config: every instance equals every other, and the hash depends only on the
 * class object, so equal instances hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class SingletonMarker implements ConfigBase {
   public static final SingletonMarker INSTANCE = new SingletonMarker();

   @Override
   public boolean equals(Object other) {
      return other instanceof SingletonMarker;
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{SingletonMarker.class});
   }
}
