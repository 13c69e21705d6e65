package unnamed

import android.content.Context

/**
 * Sends the POI deletions queued for the server, on a thread of its own. What can't be sent
 * stays queued for the next try (the application's pending-POI receiver).
 */
object PendingSyncScheduler {
    @JvmStatic
    fun schedule(context: Context) {
        val appContext = context.applicationContext
        Thread { trySendPendingDeletes(appContext) }.start()
    }
}
