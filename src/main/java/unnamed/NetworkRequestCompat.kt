/*
 * Wraps a NetworkRequest that may be null, so that two wrappers compare equal and hash alike
 * whenever the wrapped requests do. A null request hashes to 0 and equals only another wrapper
 * that holds null.
 */
package unnamed

import android.net.NetworkRequest
import androidx.work.Logger

class NetworkRequestCompat(
    val networkRequest: NetworkRequest?
) {
    override fun hashCode(): Int = networkRequest?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRequestCompat) return false
        return networkRequest == other.networkRequest
    }

    override fun toString(): String = "NetworkRequestCompat(wrapped=$networkRequest)"

    companion object {
        /**
         * The log tag is built once through WorkManager's Logger prefix helper.
         */
        @JvmField
        val TAG: String = Logger.tagWithPrefix("NetworkRequestCompat")
    }
}
