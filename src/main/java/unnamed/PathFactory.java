package unnamed;

import android.graphics.Path;

/**
 * Builds a path from four float parameters.
 */
public abstract class PathFactory {

  /**
   * The meaning of each argument is set by the implementation.
   */
  public abstract Path createPath(float width, float height, float shadowSize, float dp);
}
