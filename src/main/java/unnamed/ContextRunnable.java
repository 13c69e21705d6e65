package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * A runnable on a context, its job picked by kind. Kind 4: sends what waits in the pending
 * queues (new POIs, edits, removals) to the server; run off the main thread.
 */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            Log.d("ServerPoiManager", "checkPending");
            ServerPoiUtils.trySendPendingPois(1, context);
            ServerPoiUtils.trySendPendingRatings(context);
            ServerPoiUtils.trySendEditedPois(context);
            ServerPoiUtils.trySendPendingDeletes(context);
        }
    }
}
