package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tells a GestureDetector that a tap happened: a single tap is a click on a row.
 */
public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
