/*
 * Lets the user drag a floating overlay view that belongs to the service, and stores where it was
 * released. A press records the start point and shrinks the view to 90%. A one-finger move shifts
 * the service's overlay layout params by the pointer delta, once the pointer has gone 5 px or more
 * from the press point, and pushes them to the window manager. A release restores the scale,
 * applies the layout again and saves x/y to the service preferences. The return value consumes the
 * event only while a drag is under way.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.talvofen.speedcam.service.SpeedCamDetectorService;

public final class OverlayTouchListener implements View.OnTouchListener {

    public final SpeedCamDetectorService service;
    /* point when touch started */
    public int downX;
    public int downY;
    /* last touch position */
    public int lastX;
    public int lastY;

    /* true when window is moving */
    public boolean dragging;

    public OverlayTouchListener(SpeedCamDetectorService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without an overlay view there is nothing to move, and the event is left unconsumed.
        if (service.overlayView == null) return false;
        // These are computed before the switch from the previous event's lastX/lastY. The
        // threshold therefore sees movement only up to the prior event, and the first MOVE after a
        // DOWN always sees 0 and never drags.
        final int distanceXFromLastTouch = lastX - downX;
        final int distanceYFromLastTouch = lastY - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                downX = lastX;
                downY = lastY;
                dragging = false;

                service.overlayView.setScaleX(0.9f);
                service.overlayView.setScaleY(0.9f);
                break;

            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the last event, not from the press point. For
                // example, lastX 100 and raw X 108 give dx 8, so layoutParams.x grows by 8.
                final int dx = (int) event.getRawX() - lastX;
                final int dy = (int) event.getRawY() - lastY;
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                // Example: press at x 100, previous event at 103 gives 3 < 5, so the window stays
                // put and this counts as a tap.
                if (Math.abs(distanceXFromLastTouch) < 5 && Math.abs(distanceYFromLastTouch) < 5) {
                    dragging = false;
                } else {
                    // A second finger stops the window from moving.
                    if (event.getPointerCount() == 1) {
                        WindowManager.LayoutParams layoutParams = service.overlayLayoutParams;
                        layoutParams.x += dx;
                        layoutParams.y += dy;

                        dragging = true;

                        service.getWindowManager().updateViewLayout(service.overlayView, service.overlayLayoutParams);
                    } else {
                        dragging = false;
                    }

                }
                break;

            case MotionEvent.ACTION_UP:
                service.overlayView.setScaleX(1f);
                service.overlayView.setScaleY(1f);
                // now change size of the icon
                service.getWindowManager().updateViewLayout(service.overlayView, service.overlayLayoutParams);

                // The position is saved on every release, tap or drag, under these exact keys.
                Log.d("SCService", "save to prefs");
                service.preferences.edit().putInt("ovellay_window_x_pos", service.overlayLayoutParams.x)
                        .putInt("ovellay_window_y_pos", service.overlayLayoutParams.y)
                        .apply();

                break;
        }
        // Returning false for a tap leaves the event to the view's own touch handling, for example
        // click listeners.
        return dragging;
    }
}
