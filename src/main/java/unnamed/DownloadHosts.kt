package unnamed

import com.talvofen.speedcam.util.NetworkUtils

/**
 * Where the country databases lie: the app's server's files, which a setting may point elsewhere
 * (NetworkUtils).
 */
object DownloadHosts {
    /** Tried in order; the first that has the file is used. */
    @JvmStatic
    val MIRRORS: List<String>
        get() = listOf(NetworkUtils.getServerUrl() + "/files")

    @JvmStatic
    val DEFAULT_URL: String
        get() = NetworkUtils.getServerUrl() + "/files"
}
