/*
 * Captures a width, a height and a Bundle at construction, and when run passes them to
 * onActivityResized on the owner's callback.
 */
package unnamed;

import android.os.Bundle;

public final class ActivityResizeTask implements Runnable {
    public final Activity2 owner;
    public final int width;
    public final int height;
    public final Bundle extras;

    public ActivityResizeTask(Activity2 activity2, int width, int height, Bundle bundle) {
        this.owner = activity2;
        this.width = width;
        this.height = height;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        // The callback is read from the owner when run executes, not when the task is built.
        this.owner.callback.onActivityResized(width, height, extras);
    }
}
