/*
 * Static helper that assigns a path as an Outline's shape.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineUtils {
    public static void setOutlinePath(Outline outline, Path newPath) {
        outline.setPath(newPath);
    }
}
