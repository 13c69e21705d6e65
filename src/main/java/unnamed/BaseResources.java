/*
 * Abstract Resources subclass whose constructor calls the single-argument superclass constructor
 * with null.
 */
package unnamed;

import android.content.res.Resources;

public abstract class BaseResources extends Resources {
   protected BaseResources() {
      super(null);
   }
}
