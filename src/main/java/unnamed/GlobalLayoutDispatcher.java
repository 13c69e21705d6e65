package unnamed;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.talvofen.speedcam.LandingActivity;

/**
 * One listener class for several targets, chosen by type. The target must be the class each case
 * casts to, or the cast throws. Type 4 is the landing screen's alert block; the other types
 * (AppCompat's spinner, dropdown and cascading popups, pickers: library code by shrunk names) are
 * in GlobalLayoutDispatcher.java.moved.
 */
public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object target;

    public GlobalLayoutDispatcher(Object o, int type) {
        this.type = type;
        target = o;
    }

    @Override
    public final void onGlobalLayout() {
        switch (type) {
            case 4: {
                LandingActivity landingActivity = (LandingActivity) target;
                // The height is only known after layout; the content is moved down by it and the
                // listener then removes itself.
                int height = landingActivity.mAlertBlock.getMeasuredHeight();
                Log.d("LandingActivity", "mAlertBlock.getMeasuredHeight() :" + height);
                landingActivity.mContentBlock.setTranslationY(height);
                landingActivity.mAlertBlock.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
            default:
                return;
        }
    }
}
