package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * SCApplication's receiver of network changes: when the network comes back, what waits in the
 * pending queues (new POIs, ratings, edits, removals) is sent off the main thread
 * (RunnableTask2's last kind).
 */
class PendingPoiReceiver(@JvmField val context: Context) : BroadcastReceiver() {

    override fun onReceive(c: Context, intent: Intent) {
        Log.d("SCApplication", "onReceive checkPendingPoi")
        Thread(RunnableTask2(this, 0)).start()
    }
}
