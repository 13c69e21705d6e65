package android.support.wearable.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Wear support library's WearableActivity (not served): an Activity with the
 * ambient-mode members the watch screen calls. No ambient mode is entered here, so the three
 * callbacks run only when called.
 */
public class WearableActivity extends Activity {

    private boolean ambientEnabled;

    public final void setAmbientEnabled() {
        ambientEnabled = true;
    }

    public final boolean isAmbientEnabled() {
        return ambientEnabled;
    }

    public void onEnterAmbient(Bundle ambientDetails) {
    }

    public void onUpdateAmbient() {
    }

    public void onExitAmbient() {
    }
}
