/*
 * Exposes a flag fixed at zero; loading the object reads and lowercases Build.FINGERPRINT.
 */
package unnamed

import android.os.Build

object RobolectricDetector {
    @JvmField
    val flag: Int = 0

    init {
        Build.FINGERPRINT.lowercase().equals("robolectric")
    }
}
