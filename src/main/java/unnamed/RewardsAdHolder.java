package unnamed;

import android.content.Context;

/**
 * The rewarded ad's owner for its full-screen callback (AdFullScreenCallback kind 0).
 */
public final class RewardsAdHolder {
    public final Context context;

    public RewardsAdHolder(Context context) {
        this.context = context;
    }
}
