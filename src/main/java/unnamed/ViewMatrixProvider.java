/*
 * Callback contract that writes a matrix for the given view into an array the caller supplies.
 */
package unnamed;

import android.view.View;

public interface ViewMatrixProvider {
   void fillMatrix(View view, float[] matrix);
}
