/*
 * Runs one of three unrelated jobs chosen by taskId, casting target and argument to whatever that
 * branch needs, so a mismatched pair throws ClassCastException. Branch 14 looks for the first
 * reachable mirror for an archive named from the argument, makes a temporary directory in the code
 * cache and hands the download to Downloader; on IOException it reports DOWNLOAD_FAILED and ends
 * the download. Branch 15 blocks for the messaging token and settles a TaskCompletionSource with
 * it. Branch 19 replaces the navigator's map markers with a POI list.
 */
package unnamed

import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.entity.CountryItem
import com.talvofen.speedcam.service.DownloadService
import java.io.File
import java.io.IOException

class TaskDispatcher(val target: Any?, val argument: Any?, val taskId: Int) : Runnable {

    @Override
    override fun run() {
        // Ids 14, 15 and 19 have their own branches. Any other value does nothing.
        when(this.taskId) {
            14 -> {
                val downloadService = this.target as DownloadService
                Log.d("DownloadService", "downloadAndInstall run()")
                Log.d("DownloadService", "downloadAndInstall2")
                val str = this.argument as String?
                val fileName = Outlines.appendAll(StringBuilder("/sc_v88_"), str, ".zip")
                val mirrors = DownloadHosts.MIRRORS
                // Used as is when no mirror passes the availability check.
                var url = DownloadHosts.DEFAULT_URL

                // First mirror that answers wins, otherwise the default address is used
                val iterator: Iterator<String> = mirrors.iterator()
                while (iterator.hasNext()) {
                    // Each mirror gets the file name appended, and mirrors are tried in their
                    // iteration order.
                    val candidate = iterator.next().plus(fileName)
                    if(UrlChecker.isAvailable(candidate)) {
                        url = candidate
                        break
                    }
                }

                val file = File(ContextCompat.getCodeCacheDir(downloadService.applicationContext), "tmp_download_dir")
                // The mkdirs result is not checked, so an already existing directory is simply
                // reused.
                file.mkdirs()
                Log.d("DownloadService", "downloadAndInstall2 cacheTmpDir: $file")

                try {
                    // State is 2 during the download; a failure ends it as a finished one ends.
                    downloadService.state = 2
                    Downloader.download(
                        url,
                        file,
                        DownloadCallback(downloadService, str)
                    )
                } catch (e: IOException) {
                    Log.e("DownloadService", "error: ", e)
                    val listener = downloadService.installListener
                    // The listener is optional; with none set, only the log entry and endDownload
                    // run.
                    listener?.onStatusChanged(
                            CountryItem.Status.DOWNLOAD_FAILED,
                            downloadService.currentCountryCode,
                            null
                        )
                    downloadService.endDownload()
                }

                return
            }
            15 -> {
                val taskCompletionSource = this.argument as TaskCompletionSource<Any?>
                val messaging = this.target as FirebaseMessaging
                try {
                    // Tasks.await blocks this thread until the token task finishes; any failure,
                    // including one thrown by await itself, goes to setException instead of
                    // escaping run().
                    taskCompletionSource.setResult(Tasks.await(messaging.token))
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
                return
            }
            19 -> {
                // The target must be a Delegate whose package is a LandingActivity.
                val activity = (this.target as Delegate).`package`
                val navigationHelper = (activity as LandingActivity).navigationHelper
                val listPOIs = this.argument as List<*>
                val mapMarkerHelper = navigationHelper.mapMarkerHelper
                Log.d("NavigationHelper", StringBuilder("Adding ").append(listPOIs.size).append(" POIs to navigator mapMarkerHelper: ").append(mapMarkerHelper).toString())
                // Clearing first makes the list replace the shown markers rather than add to them.
                mapMarkerHelper.clearMarkers()
                // Unchecked cast: elements that are not Poi fail only when they are used.
                mapMarkerHelper.addPoiMarkers(listPOIs as List<Poi>)
                return
            }
        }

    }
}
