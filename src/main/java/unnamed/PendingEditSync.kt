package unnamed

import android.content.Context

/**
 * Sends the POI edits queued for the server, on a thread of its own. What can't be sent stays
 * queued for the next try (the application's pending-POI receiver).
 */
object PendingEditSync {
    @JvmStatic
    fun schedule(context: Context) {
        val appContext = context.applicationContext
        Thread { trySendEditedPois(appContext) }.start()
    }
}
