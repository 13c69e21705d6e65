package unnamed

import android.content.Context

/** Kind 1: sends one pending POI to the server on its own thread (ServerPoiUtils.sendPoiToServer). */
class PoiSendTask(private val kind: Int, private val context: Context, private val poi: Poi) : Runnable {
    override fun run() {
        if (kind == 1) sendPoiToServer(poi, context)
    }
}
