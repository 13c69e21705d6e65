package unnamed

import android.content.Context
import android.util.Log
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable

/**
 * Runs [block] with the id of the first connected wear node (kind 2, "performFunForFirstConnectedNode").
 * It waits for the node query, so it runs on a thread of its own; with no node, nothing runs.
 */
class ThreadRunner(val context: Context, val block: (String) -> Unit, val kind: Int) : () -> Unit {

    override fun invoke() {
        try {
            val nodes = Tasks.await(
                WearMessageClient(context, null, Wearable.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS)
                    .getConnectedNodes()
            )
            if (nodes.isNotEmpty()) {
                block(nodes[0].id)
            }
        } catch (e: Exception) {
            Log.e("WearCommunicator", "performFunForFirstConnectedNode error", e)
        }
    }
}
