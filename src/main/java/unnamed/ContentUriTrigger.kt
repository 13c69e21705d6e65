/*
 * Pairs a content URI with a flag for whether descendants count, and gives both fields value
 * equality so that matching triggers compare equal and hash alike.
 */
package unnamed

import android.net.Uri

class ContentUriTrigger(val forDescendants: Boolean, val uri: Uri) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing exact classes means an instance of a subclass never equals a
        // ContentUriTrigger, which keeps equals symmetric.
        if (ContentUriTrigger::class.java != other?.javaClass) {
            return false
        }
        other as ContentUriTrigger
        if (uri != other.uri) {
            return false
        }
        return forDescendants == other.forDescendants
    }

    override fun hashCode(): Int {
        val result = uri.hashCode() * 31
        return forDescendants.hashCode() + result
    }
}
