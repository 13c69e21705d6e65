/*
 * Restores the list's scroll position in an UpdatesActivity after its data changes. It scrolls to
 * the row of a pending country code when one is set, and to the top otherwise.
 */
package unnamed;

import android.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.talvofen.speedcam.UpdatesActivity;

public final class MultiCallback2 implements OuterListener {

    public final int kind;

    public final Object target;

    public MultiCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The target is cast to UpdatesActivity whatever kind holds, so any other target throws
     * ClassCastException.
     */
    @Override
    public void onDataNotified() {
        UpdatesActivity activity = (UpdatesActivity)this.target;
        Log.d("UpdatesScreen", "onDataNotified mCurrentUpdatedCountryCode: " + activity.currentCountryCode);
        // TextUtils.isEmpty counts both a null and a zero-length code as no pending code.
        if (TextUtils.isEmpty(activity.currentCountryCode)) {
            Log.d("UpdatesScreen", "onDataNotified mCurrentUpdatedCountryCode IS NULL");
            activity.layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            Pair result = activity.adapter.findPosition(activity.currentCountryCode);
            if (result != null && result.second != null && (Integer)result.second > -1) {
                int pos = (Integer)result.second;
                Log.d("UpdatesScreen", "onDataNotified  pos:" + pos);
                if (activity.layoutManager != null) {
                    Log.d("UpdatesScreen", "onDataNotified mLinearLayoutManager is not null");
                    activity.layoutManager.scrollToPositionWithOffset(pos, 0);
                }

                // The code is cleared only after a match. An unmatched code stays pending for the
                // next notification, while a later call with no code scrolls to the top.
                activity.currentCountryCode = null;
            }
        }

    }
}
