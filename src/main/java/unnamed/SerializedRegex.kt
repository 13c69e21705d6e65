/*
 * Holds a pattern source and flags; on deserialization readResolve compiles them and returns a
 * Regex in its place.
 */
package unnamed

import java.io.Serializable
import java.util.regex.Pattern

class SerializedRegex(val source: String, val flags: Int): Serializable {
    private fun readResolve(): Any {
        val pattern = Pattern.compile(source, flags)
        return pattern.toRegex()
    }
    companion object {
        private const val serialVersionUID = 0L
    }
}
